/*
 * Shows a paged list of questions, either everyone's or only the signed-in user's depending on the
 * type argument, filtered by a type code and a category. getList fetches page 1 through
 * OkHttp3Utils and refills beans in place. LoadmoreList fetches the next page on a plain
 * background thread. Both hand their results to the handler, which builds the adapter once and
 * afterwards only notifies it. The filters live in the static sxtype and question_cate, set by the
 * drop-down menu and by the category picker's result, and every reload rebuilds the URL from them.
 * initData has to run before any reload, because it creates beans and finds the views the handler
 * writes to.
 */
package com.elvanor.wyd.personalcourse.view.question.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.OkHttp3Utils;
import cn.droidlover.xdroidmvp.kit.bitmap.GlideUtils;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xdroidmvp.recyclerview.click.OnItemClickListener;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.FlBean;
import com.elvanor.wyd.personalcourse.bean.QuestionBean;
import com.elvanor.wyd.personalcourse.view.note.activity.Note2Activity;
import com.elvanor.wyd.personalcourse.view.question.FenleiActivity;
import com.elvanor.wyd.personalcourse.view.question.activity.PhotoViewActivity;
import com.elvanor.wyd.personalcourse.view.question.activity.QuestionDetailActivity;
import com.elvanor.wyd.personalcourse.view.question.adapter.SearchAdapter;
import com.elvanor.wyd.personalcourse.widget.DropDownMenu;

import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/*
* type 1 个人   0 总体
* */
public class QuestionFragment extends XFragment {
    /**
     * Category filter, shared by every instance because it is static. A value of -1 means no
     * filter and leaves question_cate out of the URL. initData resets it to -1 and
     * onActivityResult sets it from the picked category.
     */
    public static int  question_cate = -1;
    /**
     * Type filter, also static and shared; an empty value leaves the type parameter off the URL.
     * The drop-down callback sets it, and initData does not reset it, so an earlier selection
     * carries over.
     */
    public static String sxtype = "";
    private RecyclerView recyclerView;
    /**
     * Created once in initData and handed to the adapter, so getList clears and refills this same
     * list instead of replacing it. LoadmoreList results are appended to it.
     */
    private List<QuestionBean> beans;
    private CommonAdapter questionAdapter;
    private DropDownMenu dropDownMenu;
    private RelativeLayout rl2;
    private TextView tv_type;
    /**
     * Footer under the list, switched between the no-more and loading texts by comparing page with
     * lastpage.
     */
    private TextView tv_foot;
    public QuestionFragment() {
    }

    /**
     * Stores type in the arguments bundle as well as in the field, so onCreate can restore it when
     * the system recreates the fragment through the no-argument constructor.
     */
    public QuestionFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the field from the arguments, so a recreated fragment keeps its personal or
        // overall mode.
        type = getArguments().getInt("type");
    }

    /**
     * Opens the filter drop-down. It inflates the popup list and one list-item view, then passes
     * the item's name TextView, the bar rl2 and the tv_type label to the menu. It relies on
     * dropDownMenu, which initData creates.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            View listView= LayoutInflater.from(getContext()).inflate(R.layout.pup_selectlist,null);
            View item= LayoutInflater.from(getContext()).inflate(R.layout.item_listview,null);
            TextView textView=item.findViewById(R.id.name);
            dropDownMenu.showSelectList(1,ScreenUtils.getScreenWidth(),ScreenUtils.getScreenHeight(),new SearchAdapter(getContext()),listView,textView,rl2, tv_type,null,false);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the category picker started in OnClick. Only result code 1000
        // carries a chosen FlBean under "bean"; any other result leaves the filters unchanged.
        if (requestCode == 100 && resultCode == 1000) {
            FlBean flBean = (FlBean) data.getSerializableExtra("bean");
            int cid = flBean.getCid();
            // The chosen cid becomes the shared category filter, and the list reloads from page 1.
            question_cate=cid;
            getList(sxtype,question_cate);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list when returning from any other screen, using
        // whatever filters are current.
        getList(sxtype,question_cate);
    }
    @OnClick({R.id.question_type, R.id.question_type2})
    public void OnClick(View view) {
        // The type label opens the filter drop-down at once on the UI thread; the second button
        // opens the category picker for a result.
        if (view.getId() == R.id.question_type) {
            runnable.run();
        } else if (view.getId() == R.id.question_type2) {
            startActivityForResult(new Intent(getContext(), FenleiActivity.class), 100);
        }
    }

    /**
     * Receives results from both loaders: what 1 after getList has refilled beans, and what 2
     * carrying a page list from LoadmoreList. Created without a Looper argument, it is bound to
     * the thread that constructs the fragment. All list and footer view updates happen here rather
     * than in the network callbacks.
     */
    private final Handler handler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Stops the pull-to-refresh spinner held in Note2Activity's static refreshLayout.
                if (Note2Activity.refreshLayout.isRefreshing()) {
                    Note2Activity.refreshLayout.setRefreshing(false);
                }
                // The adapter is built on the first load only; later loads change beans in place
                // and just notify it.
                if (questionAdapter == null) {
                    recyclerView.setAdapter(questionAdapter = new CommonAdapter<QuestionBean>(getContext(), R.layout.item_q, beans) {
                        @Override
                        public void convert(ViewHolder holder, final QuestionBean videoQuestionBean) {
                            GlideUtils.loadCircleImage(getContext(), videoQuestionBean.getUser_image(), (ImageView) holder.getView(R.id.item_q_iv));
                            holder.setText(R.id.item_q_tv_name, videoQuestionBean.getUsername() + "");
                            // add_time is in seconds. Multiplying by 1000L gives milliseconds in
                            // long arithmetic (for example, 90 s becomes 90,000 ms) before it is
                            // formatted as a span relative to now.
                            holder.setText(R.id.item_q_tv_time, TimeUtils.getFriendlyTimeSpanByNow(videoQuestionBean.getAdd_time() * 1000L));
                            holder.setVisible(R.id.item_q_tv_type, false);
                            holder.setText(R.id.item_q_tv_title, videoQuestionBean.getQuestion_title() + "");
                            holder.setText(R.id.item_q_tv_content, videoQuestionBean.getQuestion_content() + "");
                            holder.setText(R.id.item_q_tv_num, videoQuestionBean.getCount() + "");
                            // Only type 1 shows the publish switch; other lists hide it.
                            if (type == 1) {
                                holder.setVisible(R.id.item_q_skb, true);
                                Switch sk = (Switch) holder.getView(R.id.item_q_skb);
                                sk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                        // Updates the bean locally, posts the new is_show value
                                        // and relabels the switch. The server reply is not read.
                                        videoQuestionBean.setIs_show(b ? 1 : 0);
                                        if (b) {
                                            sendMultipart(videoQuestionBean,1);
                                            sk.setText("公开");
                                        } else {
                                            sendMultipart(videoQuestionBean,0);
                                            sk.setText("取消公开");
                                        }
                                    }
                                });
                                // Any non-zero is_show shows as checked.
                                sk.setChecked(videoQuestionBean.getIs_show() == 0 ? false : true);
                            } else {
                                holder.setVisible(R.id.item_q_skb, false);
                            }
                            // Only rows with images get a horizontal thumbnail strip. Tapping a
                            // thumbnail opens PhotoViewActivity with the question's full URL list
                            // and the tapped index, so the viewer starts on that image.
                            if (videoQuestionBean.getImage_list().size() > 0) {
                                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.item_q_imgs_rlv);
                                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                                manager.setOrientation(RecyclerView.HORIZONTAL);
                                recyclerView.setLayoutManager(manager);
                                recyclerView.setAdapter(new CommonAdapter<String>(getContext(), R.layout.item_note_pic, videoQuestionBean.getImage_list()) {
                                    @Override
                                    public void convert(final ViewHolder holder, String strings) {
                                        GlideUtils.show(QuestionFragment.this.context, (ImageView) holder.getView(R.id.item_note_pic_iv),strings);
                                        holder.setOnClickListener(R.id.item_note_pic_iv, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent(getContext(), PhotoViewActivity.class);
                                                intent.putExtra("Urls", (Serializable) videoQuestionBean.getImage_list());
                                                intent.putExtra("currentPosition", holder.getmPosition());
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                });
                            }
                        }
                    });
                    questionAdapter.setOnItemClickListener(new OnItemClickListener<QuestionBean>() {
                        @Override
                        public void onItemClick(ViewGroup parent, View view, QuestionBean data, int position) {
                            // Opens the detail screen with qid passed as a string extra.
                            Router.newIntent(getActivity())
                                    .to(QuestionDetailActivity.class)
                                    .putString("qid", data.getQid() + "")
                                    .launch();
                        }
                    });
                } else {
                    questionAdapter.notifyDataSetChanged();
                }
                // Example: after page 1 of a lastpage of 3, the footer reads loading; once page
                // reaches 3, it reads no more.
                if (page >= lastpage) {
                    tv_foot.setText("没有更多问题了~");
                } else {
                    tv_foot.setText("正在加载中....");}
                } else if (msg.what == 2) {
                    // Appends the next page to the same list the adapter already holds.
                    beans.addAll((List<QuestionBean>) msg.obj);
                    questionAdapter.notifyDataSetChanged();
                if (page >= lastpage) {
                    tv_foot.setText("没有更多问题了~");
                } else {
                    tv_foot.setText("正在加载中....");
                }
            }
        }
    };

    private int page = 1;
    private int type =0;
    /**
     * page is incremented before the check, so it can move past lastpage. For example, with
     * lastpage 2, a call at page 2 sets page to 3 and fetches nothing; further calls keep counting
     * up until getList resets it to 1.
     */
    public void LoadmoreList() {
        page++;
        if(page <= lastpage) {
            // Runs the request on a plain thread with HttpURLConnection, so results reach the UI
            // only through handler message 2.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    HttpURLConnection connection = null;
                    try {
                        // Builds the same URL as getList, but with the current page. For example,
                        // page 2, sxtype "3" and category 5 give
                        // question_list?page=2&type=3&question_cate=5.
                        String path = "http://api.courses.example/api/v1.question/question_list?page=" + page;
                        if (type == 1) {
                            path = "http://api.courses.example/api/v1.question/my_question_list?user_id=" + SPUtils.getInstance().getString("userId") + "&page=" + page;
                        }
                        if (!TextUtils.isEmpty(sxtype)) {
                            path = path + "&type=" + sxtype;
                        }
                        if (question_cate != -1) {
                            path = path + "&question_cate=" + question_cate;
                        }
                        URL url = new URL(path);
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setConnectTimeout(5000);
                        connection.setRequestMethod("GET");
                        // Only status 200 is parsed. Other statuses are only logged, and
                        // exceptions such as timeouts or bad JSON are printed and dropped, so the
                        // list stays as it was.
                        if (200 == connection.getResponseCode()) {
                            InputStream inputStream = connection.getInputStream();
                            String json_result = IOUtils.readStreamAsString(inputStream, "UTF-8");
                            inputStream.close();
                            JSONObject object = new JSONObject(json_result);
                            JSONArray array = object.getJSONArray("data");
                            // lastpage is refreshed from every response, so later scroll-end
                            // checks use the server's latest count.
                            lastpage = object.getInt("lastpage");
                            List<QuestionBean> list = new ArrayList<>();
                            for (int j = 0; j < array.length(); j++) {
                                QuestionBean question_bean = new Gson().fromJson(array.get(j).toString(), QuestionBean.class);
                                list.add(question_bean);
                            }
                            handler.obtainMessage(2, list).sendToTarget();
                        } else {
                            Log.i("PostGetUtil", "get请求失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        connection.disconnect();
                    }
                }
            }.start();
        }
    }

    public int lastpage = 1;
    /**
     * The parameters shadow the static filters, so the caller's values decide the query. page
     * resets to 1 because this always loads the first page.
     */
    public void getList(final String sxtype , final int question_cate){

        page = 1;
        String string = "http://api.courses.example/api/v1.question/question_list?page=" + page;
        if (type == 1) {
            string = "http://api.courses.example/api/v1.question/my_question_list?user_id=" + SPUtils.getInstance().getString("userId") + "&page=" + page;
        }
        if(!TextUtils.isEmpty(sxtype)){
            string = string + "&type=" + sxtype;
        }
        if(question_cate != -1){
            string = string + "&question_cate=" + question_cate;
        }
        // Errors are ignored, so a failed request leaves the old list showing.
        OkHttp3Utils.doGet2(string, new OkHttp3Utils.ComBack() {
            @Override
            public void onError(String ex) throws Exception {

            }

            @Override
            public void onSuccess(String result) throws Exception {
                JSONObject object = new JSONObject(result);
                JSONArray array = object.getJSONArray("data");
                lastpage = object.getInt("lastpage");
                // Clearing in place keeps the adapter's list reference valid; message 1 then makes
                // the handler create or notify the adapter.
                beans.clear();
                for (int j = 0; j < array.length(); j++) {
                    QuestionBean question_bean = new Gson().fromJson(array.get(j).toString(), QuestionBean.class);
                    beans.add(question_bean);
                }
                handler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Posts qid and is_show to update_is_show. The int parameter named type holds the 0 or 1
     * is_show value and hides the type field inside this method. Both callbacks do nothing.
     */
    private void sendMultipart( QuestionBean bean,int type) {
        Map<String, String> map = new HashMap<>();
        map.put("qid",  bean.getQid()+"");
        map.put("is_show", type+"");
        OkHttp3Utils.doPost2("http://api.courses.example/api/v1.question/update_is_show", map, new OkHttp3Utils.ComBack() {
            @Override
            public void onError(String ex) throws Exception {

            }
            @Override
            public void onSuccess(String result) throws Exception {


            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerView = rootView.findViewById(R.id.fragmentq_lv);
        rl2 =rootView.findViewById(R.id.question_rl2);
        tv_type=rootView.findViewById(R.id.question_type);
        tv_foot=rootView.findViewById(R.id.fragment_refresh_tv);
        // Resets the category filter each time the views are set up, while sxtype keeps its last
        // value.
        question_cate=-1;
        // beans must exist before getList runs, because its success callback clears and fills it.
        beans = new ArrayList<>();
        getList(sxtype,question_cate);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    //下拉菜单
        dropDownMenu = DropDownMenu.getInstance(getContext(), new DropDownMenu.OnListCkickListence() {
            @Override
            public void search(String code, String type) {
                sxtype = type;
                getList(type,question_cate);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    //通过LayoutManager找到当前显示的最后的item的position
                    int lastPosition = -1;
                    // GridLayoutManager is tested first because it extends LinearLayoutManager;
                    // any other manager leaves lastPosition at -1.
                    if (layoutManager instanceof GridLayoutManager) {
                        lastPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    }
                    // Loads more when scrolling stops with the last item visible. With an empty
                    // list both sides are -1, so an idle scroll also calls LoadmoreList.
                    if (lastPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                        LoadmoreList();

                    }
                }
            }

        });

    }
    @Override
    public Object newP() {
        // No presenter; this fragment does its own networking.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_question;
    }

}
