/*
 * Shows a list of CPA computer-based exam papers and lets the user open each paper's leaderboard,
 * report or test screen. `putData` takes the list as a JSON array, rebuilds `testListBeans` in
 * place and either creates the adapter on the first non-empty result or refreshes it. The
 * presenter's `getListData` is called on start, on pull-to-refresh, on the RxBus
 * "testExaminationmachinefresh" event and whenever a launched screen returns. The RxBus
 * subscription is keyed by this activity and dropped in `onDestroy`.
 */
package com.calrodex.flutter_elvanor2021.cpajikao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.GsonHelper;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.rxbus.RxBus;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.cfatest.activity.RankListActivity;
import com.calrodex.flutter_elvanor2021.javabean.testbank.TestListBean;
import com.calrodex.flutter_elvanor2021.presenter.testbank.cpajikao.CPAExaminationMachinePresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * CPA机考列表
 */

public class CpaExaminationMachineActivity extends XActivity<CPAExaminationMachinePresenter> {

    @BindView(R.id.jikaoexamination_xrlv)
    XRecyclerView xRecyclerView;
    @BindView(R.id.cfaexamination_swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.cfaexamination_iv_nodata)
    ImageView iv_nodata;

    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place rather than
     * replaced.
     */
    private final List<TestListBean> testListBeans = new ArrayList<>();

    /**
     * Stays null until the first non-empty result arrives; after that the same instance is reused.
     */
    private CommonAdapter adapter;
    private int cid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_jikaoexamination;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fullScreen(this);
        // Defaults to 0 when the launching intent carries no "cid" extra.
        cid = getIntent().getIntExtra("cid", 0);
        xRecyclerView.verticalLayoutManager(this);
        // Pull-to-refresh only requests data; the spinner is stopped later in `putData`.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getP().getListData();
            }
        });
        getP().getListData();

        // Lets other screens trigger a reload by posting this tag; the subscription must be
        // removed in `onDestroy` to stop callbacks after the activity is gone.
        RxBus.getDefault().subscribe(this,"testExaminationmachinefresh",new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                getP().getListData();
            }
        });
    }

    /**
     * Each element is turned back into a string with `toString` and parsed by Gson into a
     * `TestListBean`, so the JSON field names must match the bean.
     */
    public void putData(JSONArray jsonArray) throws JSONException {
        // Ends the pull-to-refresh animation whether or not this load came from a swipe.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        testListBeans.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            testListBeans.add(GsonHelper.getGson().fromJson(jsonArray.get(i).toString(), TestListBean.class));
        }
        // An empty array hides the list and shows the no-data image instead.
        if (testListBeans.size() > 0) {
            xRecyclerView.setVisibility(View.VISIBLE);
            iv_nodata.setVisibility(View.GONE);
            // The adapter is bound to `testListBeans` once; later loads only notify it, because
            // the list object never changes.
            if (adapter == null) {
                xRecyclerView.setAdapter(adapter = new CommonAdapter<TestListBean>(this, R.layout.item_machine_examination, testListBeans) {
                    @Override
                    public void convert(ViewHolder holder, final TestListBean testListBean) {
                        holder.setText(R.id.item_cfa_list_son_tv_name, testListBean.getTest_name());
                        holder.setText(R.id.item_cfa_list_son_tv_num, "总题量：" + testListBean.getT_num() + "\t\t考试时长：" + testListBean.getDuration() + "分钟");
                        // Only `show_rank` 1 makes the leaderboard icon clickable. Otherwise the
                        // listener is set to null, because row views are recycled and could still
                        // hold a listener from an earlier rankable paper.
                        if (testListBean.getShow_rank() == 1) {
                            holder.setImageResource(R.id.item_jikao_list_son_iv_click_pai, R.mipmap.ic_jikao_pai);
                            holder.setOnClickListener(R.id.item_jikao_list_son_iv_click_pai, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //排行榜 List
                                    Router.newIntent(CpaExaminationMachineActivity.this).
                                            to(RankListActivity.class).
                                            putString("paper_num", testListBean.getPaper_num()).
                                            launch();
                                }
                            });
                        } else {
                            holder.setImageResource(R.id.item_jikao_list_son_iv_click_pai, R.mipmap.ic_jikao_no);
                            holder.setOnClickListener(R.id.item_jikao_list_son_iv_click_pai, null);
                        }
                        // Status selects the action icon: 3 leads to the report, 4 to a time
                        // notice, and any other value to the test screen.
                        if (testListBean.getStatus() == 1) {
                            holder.setImageResource(R.id.item_jikao_list_son_iv_click, R.mipmap.ic_jikao_do);
                        } else if (testListBean.getStatus() == 2) {
                            holder.setImageResource(R.id.item_jikao_list_son_iv_click, R.mipmap.ic_jikao_goon);
                        } else if (testListBean.getStatus() == 3) {
                            holder.setImageResource(R.id.item_jikao_list_son_iv_click, R.mipmap.ic_jikao_report);
                        } else if (testListBean.getStatus() == 4) {
                            holder.setImageResource(R.id.item_jikao_list_son_iv_click, R.mipmap.ic_jikaotest_nodo);
                        }
                        // The click branches on the same status values as the icon above.
                        holder.setOnClickListener(R.id.item_jikao_list_son_iv_click, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Status 3 opens the report screen with request code 100, so
                                // `onActivityResult` reloads the list on return.
                                if (testListBean.getStatus() == 3) {
                                    // 报告
                                    Router.newIntent(CpaExaminationMachineActivity.this).
                                            to(CPAJikaoReportActivity.class).
                                            putInt("report_id", testListBean.getReport_id()).
                                            putString("paper_num", testListBean.getPaper_num()).
                                            requestCode(100).launch();
                                } else if (testListBean.getStatus() == 4) {
                                    //判断是否到考试开始时间
                                    if (TimeUtils.getNowMills() < testListBean.getStarttime() * 1000L) {
                                        //未到开始时间
                                        ToastUtils.showShort("考试未开始！考试开始时间为\n" + TimeUtils.millis2String(testListBean.getStarttime() * 1000L));
                                    } else {
                                        //已经到结束时间
                                        ToastUtils.showShort("考试已结束！考试结束时间为\n" + TimeUtils.millis2String(testListBean.getEndtime() * 1000L));
                                    }
                                } else {
                                    // Every status other than 3 and 4 opens the test screen, and
                                    // the raw status is passed as "is_goon". For example, status 2
                                    // sends is_goon=2.
                                    Router.newIntent(CpaExaminationMachineActivity.this).
                                            to(CPAJiKaoDoTestActivity.class).
                                            putInt("ai_id", testListBean.getAi_id()).
                                            putInt("is_goon", testListBean.getStatus()).
                                            putString("paper_num", testListBean.getPaper_num()).
                                            requestCode(100).launch();

                                }
                            }
                        });
                    }
                });
            } else {
                // Needed because the list was refilled in place, and the adapter would not redraw
                // otherwise.
                adapter.notifyDataSetChanged();
            }
        } else {
            // Shown only when the parsed list is empty.
            xRecyclerView.setVisibility(View.GONE);
            iv_nodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The back button just closes the screen.
     */
    @OnClick({R.id.jikaozujuan_iv_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.jikaozujuan_iv_back:
                finish();
                break;
        }
    }

    @Override
    public CPAExaminationMachinePresenter newP() {
        return new CPAExaminationMachinePresenter();
    }

    /**
     * Reloads after any returning screen, whatever the request or result code, so changed paper
     * statuses appear.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getP().getListData();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before `super.onDestroy` so no RxBus event reaches an activity that is being
        // torn down.
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
