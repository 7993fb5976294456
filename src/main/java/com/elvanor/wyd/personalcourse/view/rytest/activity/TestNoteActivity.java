/*
 * Lists the notes for the tid passed in the launching intent, fetched by a POST that sends the
 * stored user id, the tid and page 1. A successful response replaces the rows in beans and sends
 * message 100 to the handler. That handler stops the refresh spinner, then builds the RecyclerView
 * adapter on the first load or refreshes it on later loads. A failure reported through onError
 * sends 101, which stops the spinner and shows a toast. Pull-to-refresh reruns the same fetch, and
 * the edit button opens EditNoteActivity with the same tid, started for a result under request
 * code 1000.
 */
package com.elvanor.wyd.personalcourse.view.rytest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.divider.HorizontalDividerItemDecoration;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.TestNoteBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此类，展示当前章节的笔记。
 */
public class TestNoteActivity extends XActivity {
    RecyclerView rlv;
    SwipeRefreshLayout swipeRefreshLayout;

    private CommonAdapter commonAdapter;
    /**
     * Final and passed to the adapter once, so every load must clear and refill this same list
     * rather than assign a new one.
     */
    private final List<TestNoteBean> beans = new ArrayList<>();
    private final int page = 1;
    private int lastpage;

    @OnClick({R.id.testnote_iv_back, R.id.biji_iv_edit})
    public void OnClick(View v) {
        if (v.getId() == R.id.testnote_iv_back) {
            Router.pop(this);
        } else if (v.getId() == R.id.biji_iv_edit) {
            Intent intent = new Intent(this, EditNoteActivity.class);
            intent.putExtra("tid", tid);
            startActivityForResult(intent, 1000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Read from the launching intent in initData before the first fetch; it is sent with every
     * note request and to the edit screen.
     */
    private int tid;

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", "" + SPUtils.getInstance().getString("userId"));
        map.put("tid", "" + tid);
        // The page sent is always 1 here, so each load fetches the same first page.
        map.put("page", "1");
        OkHttp3Utils.doPost("http://api.course-app.example/api/v1.Test/test_note_list", map, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String result) throws JSONException {
                JSONObject object = new JSONObject(result);
                JSONArray jsonArray = object.getJSONArray("list");
                lastpage = object.getInt("lastpage");
                // Clearing before adding makes each load, including a pull-to-refresh, replace the
                // list instead of growing it.
                beans.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    TestNoteBean bean = GsonHelper.getGson().fromJson(jsonArray.getJSONObject(i).toString(), TestNoteBean.class);
                    beans.add(bean);
                }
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
                    // The spinner is only stopped if it is showing, which is the case for a
                    // pull-to-refresh but not for the first load from initData.
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    if (commonAdapter == null) {
                        // Created only once; it keeps the beans reference, so later loads just
                        // call notifyDataSetChanged.
                        rlv.setAdapter(commonAdapter = new CommonAdapter<TestNoteBean>(TestNoteActivity.this, R.layout.item_note, beans) {
                            @Override
                            public void convert(ViewHolder holder, TestNoteBean bean) {
                                GlideUtils.loadCircleImage(TestNoteActivity.this, bean.getUsers().getUser_image(), (ImageView) holder.getView(R.id.item_note_iv));
                                holder.setText(R.id.item_note_tv_name, bean.getUsers().getUsername());
                                // add_time is multiplied by 1000 to give milliseconds, and the
                                // long literal keeps the product from overflowing an int; for
                                // example 1700000000 becomes 1700000000000L.
                                holder.setText(R.id.item_note_tv_time, TimeUtils.getFriendlyTimeSpanByNow(bean.getAdd_time() * 1000L));
                                holder.setText(R.id.item_note_tv_content, bean.getContent());
                                holder.setText(R.id.item_note_cate, "分类：" + bean.getCate());
                                // The type label and the item_note_ll block of the shared item
                                // layout are hidden for every note in this list.
                                holder.getView(R.id.item_note_tv_type).setVisibility(View.GONE);
                                holder.getView(R.id.item_note_ll).setVisibility(View.GONE);
                                // Both text and colour are set in each branch, because recycled
                                // row views keep whatever the previous note set.
                                if (bean.isIs_collection()){
                                    holder.setText(R.id.item_note_tv_sc,"已收藏");
                                    holder.setTextColor(R.id.item_note_tv_sc,getResources().getColor(R.color.maincolor));
                                }else {
                                    holder.setText(R.id.item_note_tv_sc,"收藏");
                                    holder.setTextColor(R.id.item_note_tv_sc,getResources().getColor(R.color.gray_66));
                                }
                            }
                        });
                    } else {
                        commonAdapter.notifyDataSetChanged();
                    }
                    break;
                case 101:
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // Only a failure reported through onError shows this toast; the list keeps its
                    // previous rows.
                    Toast.makeText(TestNoteActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    break;

            }
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        // Falls back to tid 1 when the intent carries no tid extra.
        tid = getIntent().getIntExtra("tid", 1);
        rlv = findViewById(R.id.testnote_rlv);
        swipeRefreshLayout = findViewById(R.id.testnote_swipe);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 1dp divider between rows, drawn with the translucent colour.
        rlv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.translucent).sizeResId(R.dimen.dp_1).build());

        // Pull-to-refresh calls the same getData, which shows page 1 again.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                getData();
            }
        });
        getData();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_testnote;
    }

    @Override
    public Object newP() {
        return null;
    }

}
