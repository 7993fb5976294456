/*
 * Shows a paged, filterable list of questions and opens detail or photo screens from it. Every
 * load calls the presenter's getListData with the shared page, sxtype, question_cate and
 * QuestionActivity.keywords. The drop-down search, refresh, the category result and its clear
 * action all restart at page 1, while LoadmoreList advances page as long as it is below lastpage.
 * putData takes one page of JSON, replaces or extends the list, builds the adapter on first use
 * and sets the footer text.
 */
package com.elvanor.wyd.personalcourse.view.question.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.bitmap.GlideUtils;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xdroidmvp.recyclerview.click.OnItemClickListener;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.FlBean;
import com.elvanor.wyd.personalcourse.bean.QuestionBean;
import com.elvanor.wyd.personalcourse.presenter.AllQustionPresenter;
import com.elvanor.wyd.personalcourse.view.question.FenleiActivity;
import com.elvanor.wyd.personalcourse.view.question.activity.PhotoViewActivity;
import com.elvanor.wyd.personalcourse.view.question.activity.QuestionActivity;
import com.elvanor.wyd.personalcourse.view.question.activity.QuestionDetailActivity;
import com.elvanor.wyd.personalcourse.view.question.adapter.SearchAdapter;
import com.elvanor.wyd.personalcourse.widget.DropDownMenu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllQuestionFragment extends XFragment<AllQustionPresenter> {


    @BindView(R.id.fragmentq_lv)
    XRecyclerView recyclerView;
    @BindView(R.id.fragment_refresh_tv)
    TextView tv_foot;
    /**
     * page is the last page requested and lastpage the total reported by the latest putData.
     * lastpage starts at 0, so LoadmoreList does nothing until a response has arrived.
     */
    private int page=1,lastpage;

    private final List<QuestionBean> beans = new ArrayList<>();
    private CommonAdapter questionAdapter;
    @BindView(R.id.question_type)
    TextView tv_type;
    @BindView(R.id.question_type2)
    TextView tv_type2;
    @BindView(R.id.question_type_select)
    TextView tv_typeselect;
    @BindView(R.id.question_rl2)
    RelativeLayout rl2;
    /**
     * Filters sent with every request. Both start at 0, and question_cate returns to 0 when the
     * chosen category is cleared.
     */
    private int question_cate,sxtype;
    /**
     * Indexed by a question's type minus one, so type 1 shows the first label and type 4 the last.
     */
    private final String[] types = {"视频点播","题库问题","教材问题","直播问题"};

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerView.verticalLayoutManager(getContext());
        // The menu is stored here, before any click can run the runnable, which relies on it.
        dropDownMenu = DropDownMenu.getInstance(getContext(), new DropDownMenu.OnListCkickListence() {
            @Override
            public void search(String keywords, String list_item) {
                // list_item must be numeric text, or Integer.valueOf throws NumberFormatException.
                sxtype = Integer.valueOf(list_item);
                // Restarting at page 1 makes putData clear the old results instead of appending to
                // them.
                page = 1;
                getP().getListData(page, sxtype, question_cate,QuestionActivity.keywords);
            }
        });
        getP().getListData(page, sxtype, question_cate,QuestionActivity.keywords);

    }
    public void LoadmoreList(){
        // Example: with page 2 and lastpage 3 this requests page 3; once page equals lastpage,
        // further calls do nothing.
        if (page < lastpage) {
            page++;
            getP().getListData(page, sxtype, question_cate, QuestionActivity.keywords);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_question;
    }

    // Returns true unless the view is fully visible on screen
    protected boolean isCover(View targetView) {
        Rect rect = new Rect();
        boolean localVisibleRect = targetView.getGlobalVisibleRect(rect);
        if (localVisibleRect) {
            int w = targetView.getMeasuredWidth();
            int h = targetView.getMeasuredHeight();
            // Example: a view measured 100x80 whose visible rect is 100x50 is only partly shown,
            // so it counts as covered. Only a rect at least as large in both directions gives
            // false.
            if (rect.width() >= w && rect.height() >= h) {
                localVisibleRect = !localVisibleRect;
            } else {
                localVisibleRect = true;
            }
        } else {
            localVisibleRect = true;
        }
        return localVisibleRect;
    }
    private DropDownMenu dropDownMenu;
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Inflates a new popup layout and list row on every run. It hands them, the row's name
            // view, a SearchAdapter, rl2 and tv_type to the drop-down menu.
            View pupup = LayoutInflater.from(getContext()).inflate(R.layout.pup_selectlist, null);
            View item = LayoutInflater.from(getContext()).inflate(R.layout.item_listview, null);
            TextView name = (TextView) item.findViewById(R.id.name);
            dropDownMenu.showSelectList(1, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(), new SearchAdapter(getContext()), pupup, name, rl2, tv_type, null, false);
        }
    };
    @OnClick({R.id.question_type,R.id.question_type2})
    public void OnClick(View v) {
        int id = v.getId();
        if (id == R.id.question_type) {
            runnable.run();
        } else if (id == R.id.question_type2) {
            // Request code 100 is matched in onActivityResult, which applies the chosen category
            // only for result code 1000.
            startActivityForResult(new Intent(getContext(), FenleiActivity.class), 100);
        }
    }
    @Override
    public AllQustionPresenter newP() {
        return new AllQustionPresenter();
    }

    public void refresh(){
        page = 1;
        getP().getListData(page, sxtype, question_cate,QuestionActivity.keywords);
    }

    public void putData(JSONObject data) throws JSONException {
        // getInt and getJSONArray throw JSONException on a missing key, so a bad response fails
        // before the list is touched.
        lastpage = data.getInt("lastpage");
        JSONArray datas = data.getJSONArray("data");
        // On page 1 the earlier results are dropped, so a new filter or refresh replaces the list;
        // later pages append.
        if (page==1) beans.clear();
        for (int i=0;i<datas.length();i++){
            QuestionBean bean = new Gson().fromJson(datas.get(i).toString(), QuestionBean.class);
            beans.add(bean);
        }
        // The adapter is built once, over beans, together with its click listener; later calls
        // only notify it of the change.
        if (questionAdapter==null){
            questionAdapter = new CommonAdapter<QuestionBean>(getContext(), R.layout.item_q, beans) {
                @Override
                public void convert(ViewHolder holder, QuestionBean videoQuestionBean) {
                    GlideUtils.loadCircleImage(getContext(),videoQuestionBean.getUser_image(),(ImageView)holder.getView(R.id.item_q_iv));
                    holder.setText(R.id.item_q_tv_name, "" + videoQuestionBean.getUsername());
                    // add_time is multiplied by 1000 to turn seconds into milliseconds, and 1000L
                    // keeps the product in long arithmetic.
                    holder.setText(R.id.item_q_tv_time, TimeUtils.getFriendlyTimeSpanByNow(videoQuestionBean.getAdd_time()*1000L));
                    // A type of 0 or less hides the label; types 1 to 4 pick types[0] to types[3].
                    if (videoQuestionBean.getType()>0) {
                    holder.setVisible(R.id.item_q_tv_type,true);
                    holder.setText(R.id.item_q_tv_type,types[videoQuestionBean.getType()-1]);
                    }
                    else holder.setVisible(R.id.item_q_tv_type,false);
                    holder.setText(R.id.item_q_tv_title, "" + videoQuestionBean.getQuestion_title());
                    holder.setText(R.id.item_q_tv_content, "" + videoQuestionBean.getQuestion_content());
                    holder.setText(R.id.item_q_tv_num, "" + videoQuestionBean.getCount());
                    // An empty category string hides the category line; otherwise the category is
                    // shown after a fixed prefix.
                    if (!videoQuestionBean.getQuestion_cate().equals("")) {
                    holder.setVisible(R.id.item_q_s_tvcate,true);
                    holder.setText(R.id.item_q_s_tvcate, "问题类型：" + videoQuestionBean.getQuestion_cate());
                    }
                    else holder.setVisible(R.id.item_q_s_tvcate,false);
                    // Rows with images get a horizontal nested list of thumbnails, and rows
                    // without images hide it. The layout manager and adapter are set on every bind
                    // because the row may be recycled from another question.
                    if (videoQuestionBean.getImage_list().size()>0){
                    holder.setVisible(R.id.item_q_imgs_rlv,true);
                    RecyclerView rlv = (RecyclerView) holder.getView(R.id.item_q_imgs_rlv);
                    LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
                    layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rlv.setLayoutManager(layoutManager2);
                    rlv.setAdapter(new CommonAdapter<String>(getContext(), R.layout.item_note_pic, videoQuestionBean.getImage_list()) {
                        @Override
                        public void convert(ViewHolder holder2, String pic_url) {
                            GlideUtils.show(getContext(), (ImageView) holder2.getView(R.id.item_note_pic_iv), pic_url);
                            holder2.setOnClickListener(R.id.item_note_pic_iv, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getContext(), PhotoViewActivity.class);
                                    // The viewer gets the question's full image list plus the
                                    // tapped position. The list must be Serializable at runtime
                                    // for this cast.
                                    intent.putExtra("Urls", (Serializable)videoQuestionBean.getImage_list());
                                    intent.putExtra("currentPosition",holder2.getmPosition());
                                    startActivity(intent);
                                }
                            });
                        }
                    });
                    }else holder.setVisible(R.id.item_q_imgs_rlv,false);
                }
            };
            recyclerView.setAdapter(questionAdapter);
            questionAdapter.setOnItemClickListener(new OnItemClickListener<QuestionBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, QuestionBean data, int position) {
                    // The question id is passed to the detail screen as a string under the key
                    // qid.
                    Router.newIntent(getActivity()).to(QuestionDetailActivity.class).putString("qid",  "" + data.getQid()).launch();
                }
            });
        }
        else{
            questionAdapter.notifyDataSetChanged();
        }
        // Example: page 1 with lastpage 1 shows the end-of-list text; page 1 with lastpage 3 shows
        // the loading text.
        if (page>=lastpage){
            tv_foot.setText("没有更多问题了~");}else {
            tv_foot.setText("正在加载中....");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code 100 with result code 1000 is handled, and any other
        // result leaves the filter as it was.
        if (requestCode==100&&resultCode==1000){
            FlBean flBean = (FlBean)data.getSerializableExtra("bean");
            // The chosen category's cid becomes the filter, and its name appears in tv_typeselect,
            // which takes tv_type2's place.
            question_cate = flBean.getCid();
            tv_typeselect.setText(flBean.getName());
            tv_type2.setVisibility(View.GONE);
            tv_typeselect.setVisibility(View.VISIBLE);
            // Tapping the chosen category clears the filter and reloads page 1. Each new result
            // sets a new listener, replacing the old one.
            tv_typeselect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_typeselect.setVisibility(View.GONE);
                    tv_type2.setVisibility(View.VISIBLE);
                    question_cate = 0;
                    page = 1;
                    getP().getListData(page, sxtype, question_cate,QuestionActivity.keywords);
                }
            });
            page = 1;
            getP().getListData(page, sxtype, question_cate,QuestionActivity.keywords);
        }
    }
}
