/*
 * Shows a paged list of questions from MyQustionPresenter, filtered by a type chosen in a
 * drop-down menu and by a category picked in FenleiActivity. Every load path (drop-down search,
 * refresh, load more, category pick or clear) sets page and calls getP().getListData(page, sxtype,
 * question_cate). putData then turns the response JSON into QuestionBean rows, replacing the list
 * on page 1 and appending otherwise. The fields page, lastpage, sxtype and question_cate are
 * shared by all these calls. Each row also has a Switch that sends its public or private state
 * through getP().setShow.
 */
package com.elvanor.wyd.personalcourse.view.question.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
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
import com.elvanor.wyd.personalcourse.presenter.MyQustionPresenter;
import com.elvanor.wyd.personalcourse.view.question.FenleiActivity;
import com.elvanor.wyd.personalcourse.view.question.activity.PhotoViewActivity;
import com.elvanor.wyd.personalcourse.view.question.activity.QuestionDetailActivity;
import com.elvanor.wyd.personalcourse.view.question.adapter.SearchAdapter;
import com.elvanor.wyd.personalcourse.widget.DropDownMenu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyQuestionFragment extends XFragment<MyQustionPresenter> {
    @BindView(R.id.fragmentq_lv)
    XRecyclerView recyclerView;
    private DropDownMenu dropDownMenu;
    /**
     * Pages are 1-based, and every fresh load resets page to 1 so that putData clears the old rows
     * first.
     */
    private int page = 1;
    /**
     * The adapter is built over this same list instance, so rows are changed in place (cleared and
     * appended) rather than the list being replaced.
     */
    private final List<QuestionBean> beans = new ArrayList<>();
    private CommonAdapter questionAdapter;
    @BindView(R.id.fragment_refresh_tv)
    TextView tv_foot;
    @BindView(R.id.question_type)
    TextView tv_type;//筛选分类类似弹框
    @BindView(R.id.question_rl2)
    RelativeLayout rl2;
    @BindView(R.id.question_type2)
    TextView tv_type2;//问题分类选择分类
    @BindView(R.id.question_type_select)
    TextView tv_typeselect;
    /**
     * Taken from each response's "lastpage". It is 0 until the first response, so LoadmoreList
     * sends nothing before then (1 < 0 is false).
     */
    private int lastpage;
    /**
     * Both start at 0, and question_cate goes back to 0 when the chosen category label is tapped
     * to clear it.
     */
    private int sxtype, question_cate;//筛选类型,问题分类

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerView.verticalLayoutManager(getContext());
        dropDownMenu = DropDownMenu.getInstance(getContext(), new DropDownMenu.OnListCkickListence() {
            @Override
            public void search(String code, String type) {
                // The menu reports the type as a string; Integer.valueOf throws
                // NumberFormatException if it is not numeric. The code argument is ignored.
                sxtype = Integer.valueOf(type);
                page = 1;
                getP().getListData(page, sxtype,question_cate);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_question;
    }

    @OnClick({R.id.question_type,R.id.question_type2})
    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.question_type) {
            runnable.run();
        } else if (id == R.id.question_type2) {
            // The request code 100 is the one onActivityResult checks for before it reads the
            // chosen category.
            startActivityForResult(new Intent(this.getContext(),FenleiActivity.class),100);
        }
    }
    /**
     * Indexed by question type minus one: type 1 maps to index 0 and type 4 to index 3, so type 3
     * shows "教材问题".
     */
    private final String[] types = {"视频点播", "题库问题", "教材问题", "直播问题"};

    /**
     * 加载更多
     */
    public void LoadmoreList() {
        // Page is increased before the request, so putData sees the new value. For example, with
        // page 2 and lastpage 3 page 3 is requested; at page 3 nothing is sent.
        if (page < lastpage) {
            page++;
            getP().getListData(page, sxtype,question_cate);
        }
    }

    @Override
    public MyQustionPresenter newP() {
        return new MyQustionPresenter();
    }

    public void refresh() {
        page = 1;
        getP().getListData(page, sxtype,question_cate);
    }

    /**
     * 展示数据
     */
    public void putData(JSONObject data) throws JSONException {
        // getInt and getJSONArray throw JSONException when a key is missing, and putData passes it
        // on to its caller.
        lastpage = data.getInt("lastpage");
        JSONArray jsonArray = data.getJSONArray("data");
        if (page == 1) {
            beans.clear();
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            // Each array element is turned back into a JSON string and parsed by Gson into one
            // QuestionBean.
            QuestionBean questionBean = new Gson().fromJson(jsonArray.get(i).toString(), QuestionBean.class);
            beans.add(questionBean);
        }
        // The adapter is created on the first response, together with its item click listener;
        // later responses only notify it of changes to beans.
        if (questionAdapter == null) {
            questionAdapter = new CommonAdapter<QuestionBean>(getContext(), R.layout.item_q, beans) {
                @Override
                public void convert(ViewHolder holder, final QuestionBean videoQuestionBean) {
                    GlideUtils.loadCircleImage(MyQuestionFragment.this.getContext(), videoQuestionBean.getUser_image(), (ImageView) holder.getView(R.id.item_q_iv));
                    holder.setText(R.id.item_q_tv_name, "" + videoQuestionBean.getUsername());
                    // add_time is treated as seconds and multiplied by 1000L to get milliseconds;
                    // the long literal keeps a large timestamp from overflowing int.
                    holder.setText(R.id.item_q_tv_time, TimeUtils.getFriendlyTimeSpanByNow(videoQuestionBean.getAdd_time() * 1000L));
                    int type = videoQuestionBean.getType();
                    //问题类型，1视频点播 2题库问题 3教材问题 4直播问题
                    if (type > 0) {
                        holder.setText(R.id.item_q_tv_type, types[videoQuestionBean.getType() - 1]);
                        holder.setVisible(R.id.item_q_tv_type, true);
                    } else {
                        holder.setVisible(R.id.item_q_tv_type, false);
                    }
                    holder.setText(R.id.item_q_tv_title, "" + videoQuestionBean.getQuestion_title());
                    holder.setText(R.id.item_q_tv_content, "" + videoQuestionBean.getQuestion_content());
                    holder.setText(R.id.item_q_tv_num, "" + videoQuestionBean.getCount());


                    holder.setVisible(R.id.item_q_skb, true);
                    holder.setVisible(R.id.item_q_s_tvcate, false);
                    // Rows are recycled, so the checked state and label are set again from the
                    // bean on every bind, and the click listener replaces the one left by the
                    // previous row.
                    final Switch s = (Switch) holder.getView(R.id.item_q_skb);
                    s.setChecked(videoQuestionBean.getIs_show() == 1 ? true : false);
                    s.setText(videoQuestionBean.getIs_show() == 1 ? "公开" : "取消公开");
                    s.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The bean is updated first so that a later rebind of this row shows
                            // the new state; the "1" or "0" sent to setShow matches is_show.
                            videoQuestionBean.setIs_show(s.isChecked() ? 1 : 0);
                            if (s.isChecked()) {
                                getP().setShow(videoQuestionBean.getQid() + "", "1");
                                s.setText("公开");
                            } else {
                                getP().setShow(videoQuestionBean.getQid() + "", "0");
                                s.setText("取消公开");
                            }
                        }
                    });

                    // Each bind with images builds a new horizontal layout manager and adapter for
                    // the nested list; rows with no images hide it.
                    if (videoQuestionBean.getImage_list().size() > 0) {
                        holder.setVisible(R.id.item_q_imgs_rlv, true);
                        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.item_q_imgs_rlv);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        CommonAdapter commonAdapter2 = new CommonAdapter<String>(getContext(), R.layout.item_note_pic, videoQuestionBean.getImage_list()) {
                            @Override
                            public void convert(final ViewHolder h2, String item2) {

                                GlideUtils.show(MyQuestionFragment.this.getContext(), (ImageView) h2.getView(R.id.item_note_pic_iv), item2);

                                h2.setOnClickListener(R.id.item_note_pic_iv, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(getContext(), PhotoViewActivity.class);
                                        intent.putExtra("Urls", (Serializable) videoQuestionBean.getImage_list());
                                        intent.putExtra("currentPosition", h2.getmPosition());
                                        startActivity(intent); // 同时把图片列表和当前位置传过去
                                    }
                                });
                            }
                        };
                        recyclerView.setAdapter(commonAdapter2);
                    } else {
                        holder.setVisible(R.id.item_q_imgs_rlv, false);
                    }
                }
            };
            recyclerView.setAdapter(questionAdapter);
            questionAdapter.setOnItemClickListener(new OnItemClickListener<QuestionBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, QuestionBean data, int position) {
                    // The detail screen receives the question id as a string under "qid".
                    Router.newIntent(getActivity()).to(QuestionDetailActivity.class).putString("qid", "" + data.getQid()).launch();

                }
            });
        } else {
            questionAdapter.notifyDataSetChanged();
        }
        // The footer depends only on the page just loaded: with page 3 and lastpage 3 it shows the
        // end message, and with page 1 and lastpage 3 it shows the loading text.
        if (page >= lastpage) {
            tv_foot.setText("没有更多问题了~");
        } else {
            tv_foot.setText("正在加载中....");
        }
    }

    /**
     * 创建筛选的内容列表
     */
    private final Runnable runnable = new Runnable() {

        @Override
        public void run() {

            // Inflates the popup layout and an item TextView, then passes them to
            // dropDownMenu.showSelectList with the screen size and the views rl2 and tv_type. The
            // choice comes back through the search callback set in initData.
            View v = LayoutInflater.from(getContext()).inflate(R.layout.pup_selectlist, null);

            TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_listview, null).findViewById(R.id.name);
            dropDownMenu.showSelectList(1, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(),
                    new SearchAdapter(getContext()), v, tv, rl2, tv_type, null, false);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 matches the request sent from OnClick, and 1000 is the category picker's result,
        // which carries the chosen FlBean as "bean".
        if (requestCode == 100 && resultCode == 1000) {//问题分类选择值的回调
            FlBean flBean = (FlBean) data.getSerializableExtra("bean");
            // The picked category's cid becomes the filter sent with every later getListData call
            // until it is cleared.
            question_cate = flBean.getCid();
            tv_typeselect.setText(flBean.getName());
            tv_type2.setVisibility(View.GONE);
            tv_typeselect.setVisibility(View.VISIBLE);
            // Tapping the shown category name clears the filter: it brings back the picker label,
            // sets question_cate to 0 and reloads from page 1.
            tv_typeselect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_typeselect.setVisibility(View.GONE);
                    tv_type2.setVisibility(View.VISIBLE);
                    question_cate = 0;
                    page = 1;
                    getP().getListData(page, sxtype,question_cate);
                }
            });
            // The reload after a pick starts at page 1 so the list is replaced and not appended.
            page = 1;
            getP().getListData(page, sxtype,question_cate);
        }
    }
}
