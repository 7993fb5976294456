/*
 * Lists the questions posted for the tid from the launching intent, loaded by a paged POST that
 * sends tid, page and the stored user id. On success the list is cleared only when page is 1, the
 * new rows are appended, and message 100 is sent. The handler then stops the refresh spinner and
 * creates the adapter or refreshes the existing one. An onError reply sends 101, which stops the
 * spinner and shows a toast. Pull-to-refresh resets page to 1 before fetching. Tapping a row opens
 * QuestionDetailActivity with its qid, and the edit button opens QEditActivity with the tid.
 */
package com.elvanor.wyd.personalcourse.view.rytest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.GsonHelper;
import cn.droidlover.xdroidmvp.kit.OkHttp3Utils;
import cn.droidlover.xdroidmvp.kit.bitmap.GlideUtils;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xdroidmvp.recyclerview.click.OnItemClickListener;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.TestQuestionBean;
import com.elvanor.wyd.personalcourse.view.question.QEditActivity;
import com.elvanor.wyd.personalcourse.view.question.activity.QuestionDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此类，展示当前章节的提问。
 */
public class TestQuestionActivity extends XActivity {
    /**
     * Page sent with each request; the refresh listener sets it back to 1, which also makes the
     * next response replace the list.
     */
    private int page = 1;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Final and handed to the adapter once, so loads change this list in place.
     */
    private final List<TestQuestionBean> beans = new ArrayList<>();
    private int tid;

    private int lastpage;

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("tid", "" + tid);
        map.put("page", "" + page);
        map.put("user_id", "" + SPUtils.getInstance().getString("userId"));
        OkHttp3Utils.doPost("http://api.course-app.example/api/v1.Test/test_question_list", map, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String result) throws JSONException {
                JSONObject object = new JSONObject(result);
                JSONArray jsonArray = object.getJSONArray("list");
                // Only the first page clears old rows; with page above 1, the new rows are
                // appended after the existing ones, so two pages of 10 would give 20 rows.
                if (page == 1) {
                    beans.clear();
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    TestQuestionBean bean = GsonHelper.getGson().fromJson(jsonArray.get(i).toString(), TestQuestionBean.class);
                    beans.add(bean);
                }
                // lastpage is read after the rows are added, so a missing key throws only after
                // beans has already changed.
                lastpage = object.getInt("lastpage");
                handler.sendEmptyMessage(100);
            }

            @Override
            public void onError(String ex) throws JSONException {
                handler.sendEmptyMessage(101);
            }
        });
    }

    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 100:
                    // The spinner is stopped only when a pull-to-refresh started it.
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // The layout manager is set here, on the first successful load, rather than in
                    // initData.
                    if (questionAdapter == null) {
                        recyclerView.setLayoutManager(new LinearLayoutManager(TestQuestionActivity.this));
                        // The adapter keeps the beans reference, so later loads only need
                        // notifyDataSetChanged.
                        recyclerView.setAdapter(questionAdapter = new CommonAdapter<TestQuestionBean>(TestQuestionActivity.this, R.layout.item_q, beans) {
                            @Override
                            public void convert(ViewHolder viewHolder, TestQuestionBean videoQuestionBean) {

                                GlideUtils.loadCircleImage(TestQuestionActivity.this, videoQuestionBean.getUsers().getUser_image(), (ImageView) viewHolder.getView(R.id.item_q_iv));
                                viewHolder.setText(R.id.item_q_tv_name, "" + videoQuestionBean.getUsers().getUsername());
                                // add_time is scaled to milliseconds as a long; for example
                                // 1700000000 becomes 1700000000000L, which would overflow an int.
                                viewHolder.setText(R.id.item_q_tv_time, TimeUtils.getFriendlyTimeSpanByNow(videoQuestionBean.getAdd_time() * 1000L));
                                // The type label, the item_q_skb view, the count and the category
                                // are hidden, because this list shows only author, time, title and
                                // content.
                                viewHolder.setVisible(R.id.item_q_tv_type, false);
                                viewHolder.setText(R.id.item_q_tv_title, "" + videoQuestionBean.getQuestion_title());
                                viewHolder.setText(R.id.item_q_tv_content, "" + videoQuestionBean.getQuestion_content());
                                viewHolder.setVisible(R.id.item_q_skb, false);
                                viewHolder.setVisible(R.id.item_q_tv_num, false);
                                viewHolder.setVisible(R.id.item_q_s_tvcate, false);
                            }
                        });
                        // The item click listener is attached once, together with the adapter, so
                        // refreshes do not add more listeners.
                        questionAdapter.setOnItemClickListener(new OnItemClickListener<TestQuestionBean>() {
                            @Override
                            public void onItemClick(ViewGroup viewGroup, View itemView, TestQuestionBean data, int position) {
                                // The qid is sent as a string extra under the key "qid".
                                Router.newIntent(TestQuestionActivity.this).to(QuestionDetailActivity.class).putString("qid", "" + data.getQid()).launch();
                            }
                        });
                    } else {
                        questionAdapter.notifyDataSetChanged();
                    }
                    break;
                case 101:
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    Toast.makeText(TestQuestionActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    break;
            }

        }

    };
    /**
     * Stays null until the first successful load; the handler uses that to choose between creating
     * the adapter and notifying it.
     */
    private CommonAdapter questionAdapter;


    @OnClick({R.id.testquestion_iv_back, R.id.question_iv_edit})
    public void OnClick(View v) {
        if (v.getId() == R.id.testquestion_iv_back) {
            Router.pop(this);
        } else if (v.getId() == R.id.question_iv_edit) {
            Intent intent = new Intent(this, QEditActivity.class);
            intent.putExtra("tid", tid);
            // The tid is sent together with a "from" extra of 100.
            intent.putExtra("from", 100);
            startActivity(intent);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Falls back to tid 0 when the intent carries no tid extra.
        tid = getIntent().getIntExtra("tid", 0);
        recyclerView = findViewById(R.id.testquestion_lv);
        swipeRefreshLayout = findViewById(R.id.testquestion_swipe);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to the first page makes the response clear the list instead of
                // appending to it.
                page = 1;
                getData();
            }
        });
        getData();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_testquestion;
    }

    @Override
    public Object newP() {
        return null;
    }

}
