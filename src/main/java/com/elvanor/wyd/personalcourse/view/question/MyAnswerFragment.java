/*
 * Shows the current user's replies as a paged list in a recycler view. getList restarts at page 1
 * and loadMore fetches the next page, each on its own thread. The parsed MyAnswerBean list travels
 * to the main-thread handler in Message.obj, as what 1 to replace beans or as what 2 to append to
 * it. The adapter is created on the first replace and only notified after that, and lastpage,
 * taken from the page-1 response, decides both whether loadMore sends a request and which text the
 * footer shows. Tapping a row opens QuestionDetailActivity with that row's qid.
 */
package com.elvanor.wyd.personalcourse.view.question;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.bitmap.GlideUtils;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xdroidmvp.recyclerview.click.OnItemClickListener;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.question.MyAnswerBean;
import com.elvanor.wyd.personalcourse.view.question.activity.QuestionDetailActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyAnswerFragment extends XFragment {
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerView;
    /**
     * 1-based page last requested; the worker threads read it when building the URL.
     */
    private int page=1;
    private final String[] types={"视频点播","题库问题","教材问题","直播问题"};
    /**
     * Backs the adapter directly, so it is changed in place and never replaced.
     */
    private final List<MyAnswerBean> beans=new ArrayList<>();
    /**
     * Null until the first what-1 message; once it is set, the footer and click listener are
     * already attached.
     */
    private CommonAdapter questionAdapter;
    /**
     * getList starts before the footer is inflated, but its message cannot be handled until this
     * main-thread method returns, so footview and tv_foot are set in time.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        getList();
        recyclerView.verticalLayoutManager(getContext());
        // Inflated without a parent and kept here, then attached once when the adapter is first
        // created.
        footview =LayoutInflater.from(getContext()).inflate(R.layout.item_refresh_footer,null);
        tv_foot= (TextView) footview.findViewById(R.id.item_refresh_tv);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myanswer;
    }

    @Override
    public Object newP() {
        return null;
    }
    /**
     * Resets page on the calling thread before the request, so a refresh after several loadMore
     * calls asks for page 1 again.
     */
    public void getList() {
        page=1;
        new Thread(){
            @Override
            public void run() {
                super.run();
                HttpURLConnection connection=null;
                try {
                    // The user id is read from SPUtils under the key "userId"; page is read when
                    // this line runs.
                    String wl="http://api.course-platform.example/api/v1.question/my_reply_list?user_id="+ SPUtils.getInstance().getString("userId")+"&page="+page;
                    URL url=new URL(wl);
                    connection= (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setRequestMethod("GET");
                    int code=connection.getResponseCode();
                    if (200==code){
                        InputStream is=connection.getInputStream();//获取到服务器返回的输入流
                        String result=  IOUtils.readStreamAsString(is, "UTF-8");
                        is.close();
                        //json数据处理
                        JSONObject object=new JSONObject(result);
                        // Records are expected under "list"; a missing key here, or a missing
                        // "lastpage" below, throws and is caught, so no message is sent.
                        JSONArray array=object.getJSONArray("list");
                        final List<MyAnswerBean> list=new ArrayList<>();
                        for (int i=0;i<array.length();i++){
                            MyAnswerBean questionBean=new Gson().fromJson(array.get(i).toString(),MyAnswerBean.class);
                            list.add(questionBean);
                        }
                        // Only the first-page response sets lastpage; loadMore responses leave it
                        // unchanged.
                        lastpage=object.getInt("lastpage");
                        // The list reaches the main thread as Message.obj, and beans is changed
                        // only in handleMessage.
                        handler.obtainMessage(1, list).sendToTarget();
                    }else{
                        // On a non-200 status the screen stays as it was, since no message is
                        // posted.
                        Log.i("PostGetUtil", "get请求失败");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }finally{
                    connection.disconnect();
                }
            }
        }.start();
    }
    /**
     * <P>1：首次加载列表  2：加载更多后刷新</P>
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // A what-1 message replaces the whole list, matching getList's reset to page
                    // 1.
                    beans.clear();
                    beans.addAll((List<MyAnswerBean>) msg.obj);
                    // On the first pass the adapter, footer and click listener are set up; later
                    // refreshes only notify the existing adapter.
                    if (questionAdapter==null){
                        recyclerView.setAdapter(questionAdapter = new CommonAdapter<MyAnswerBean>(getContext(), R.layout.item_q, beans) {

                            @Override
                            public void convert(ViewHolder holder, final MyAnswerBean videoQuestionBean) {

                                // The avatar and name come from the nested users object of each
                                // record.
                                GlideUtils.loadCircleImage(MyAnswerFragment.this.getContext(),videoQuestionBean.getUsers().getUser_image(),(ImageView) holder.getView(R.id.item_q_iv));
                                holder.setText(R.id.item_q_tv_name,""+videoQuestionBean.getUsers().getUsername());
                                holder.setText(R.id.item_q_tv_time,""+videoQuestionBean.getQ_add_time());
                                holder.setText(R.id.item_q_tv_type,videoQuestionBean.getType());
                                holder.setText(R.id.item_q_tv_title,""+videoQuestionBean.getQuestion_title());
                                holder.setText(R.id.item_q_tv_content,""+videoQuestionBean.getQuestion_content());
                                holder.setText(R.id.item_q_tv_num,""+videoQuestionBean.getCount());
                                holder.setText(R.id.item_q_s_tvcate,"问题分类："+videoQuestionBean.getQuestion_cate());
                                // The category text is filled in but then hidden along with
                                // item_q_skb, so neither shows in this list.
                                holder.setVisible(R.id.item_q_skb, false);
                                holder.setVisible(R.id.item_q_s_tvcate, false);
                            }
                        });
                        recyclerView.addFooterView(footview);
                        questionAdapter.setOnItemClickListener(new OnItemClickListener<MyAnswerBean>() {
                            @Override
                            public void onItemClick(ViewGroup parent, View view, MyAnswerBean data, int position) {
                                // qid is passed to the detail screen as a string extra under
                                // "qid".
                                Router.newIntent(getActivity())
                                        .to(QuestionDetailActivity.class)
                                        .putString("qid",""+data.getQid())
                                        .launch();
                            }
                        });
                    }else {
                        questionAdapter.notifyDataSetChanged();
                    }
                    // Example: with lastpage 3, the footer shows the end text once page reaches 3
                    // and the loading text while page is 1 or 2; with lastpage 0 or 1 it shows the
                    // end text at once.
                    if (page>=lastpage){
                        tv_foot.setText("没有更多问题了~");
                    }else {
                        tv_foot.setText("正在加载中....");
                    }

                    break;
                case 2:
                    // A what-2 message appends a later page to the rows already in beans.
                    beans.addAll((List<MyAnswerBean>) msg.obj);
                    // Covers the case where no what-1 message has created the adapter yet.
                    if (questionAdapter!=null){
                        questionAdapter.notifyDataSetChanged();
                    }
                    if (page>=lastpage){
                        tv_foot.setText("没有更多问题了~");
                    }else {
                        tv_foot.setText("正在加载中....");
                    }
                    break;
            }
        }
    };
    private int lastpage;
    private View footview;
    private TextView tv_foot;
    /**
     * page is advanced before the check and stays advanced when no request is made. With lastpage
     * 3, calls move page to 2 and 3 with requests, then to 4 and beyond without any. Until page 1
     * arrives lastpage is 0, so nothing is fetched.
     */
    public void loadMore() {
        page++;
        if (page<=lastpage){
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    HttpURLConnection connection=null;
                    try {
                        String wl="http://api.course-platform.example/api/v1.question/my_reply_list?user_id="+ SPUtils.getInstance().getString("userId")+"&page="+page;
                        URL url=new URL(wl);
                        connection= (HttpURLConnection) url.openConnection();
                        connection.setConnectTimeout(5000);
                        connection.setRequestMethod("GET");
                        int code=connection.getResponseCode();
                        if (200==code){
                            InputStream is=connection.getInputStream();//获取到服务器返回的输入流
                            String result=  IOUtils.readStreamAsString(is, "UTF-8");
                            is.close();
                            //json数据处理
                            JSONObject object=new JSONObject(result);
                            JSONArray array=object.getJSONArray("list");
                            final List<MyAnswerBean> list=new ArrayList<>();
                            for (int i=0;i<array.length();i++){
                                MyAnswerBean questionBean=new Gson().fromJson(array.get(i).toString(),MyAnswerBean.class);
                                list.add(questionBean);
                            }
                            // Sent as what 2 so that the handler appends these rows instead of
                            // replacing the list.
                            handler.obtainMessage(2, list).sendToTarget();
                        }else{
                            // A failed page is not retried: page has already advanced, so the next
                            // call asks for the page after it.
                            Log.i("PostGetUtil", "get请求失败");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }finally{
                        connection.disconnect();
                    }
                }
            }.start();

        }
    }
}
