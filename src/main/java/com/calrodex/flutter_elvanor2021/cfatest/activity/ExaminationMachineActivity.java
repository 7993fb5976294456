/*
 * Shows a list of exam papers for a cid/from pair and sends each row to one of these: the test
 * screen, its report, a ranking screen, or a toast about the exam window. Each fetch starts
 * through the presenter's getListData. putData receives a JSON array of papers, rebuilds
 * testListBeans and creates the adapter on first use. The list is reloaded at start, on
 * pull-to-refresh, when an RxBus "testExaminationmachinefresh" event arrives, and whenever a
 * launched screen returns. The RxBus subscription is removed in onDestroy.
 */
package com.calrodex.flutter_elvanor2021.cfatest.activity;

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
import com.calrodex.flutter_elvanor2021.javabean.testbank.TestListBean;
import com.calrodex.flutter_elvanor2021.jikao.activity.JiKaoDoTestActivity;
import com.calrodex.flutter_elvanor2021.jikao.activity.JikaoReportActivity;
import com.calrodex.flutter_elvanor2021.presenter.testbank.CfaExaminationMachinePresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ExaminationMachineActivity extends XActivity<CfaExaminationMachinePresenter> {

    @BindView(R.id.jikaoexamination_xrlv)
    XRecyclerView xRecyclerView;
    @BindView(R.id.cfaexamination_swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.cfaexamination_iv_nodata)
    ImageView iv_nodata;

    private CommonAdapter adapter;

    /**
     * cid and from are read from the launching intent and default to 0 when absent. Both are
     * passed unchanged to every fetch, and from is also forwarded to each screen opened from a
     * row.
     */
    private int cid;
    private int from;
    /**
     * Final and refilled in place by putData; the adapter is built over this same list object.
     */
    private final List<TestListBean> testListBeans = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        fullScreen(this);
        cid = getIntent().getIntExtra("cid", 0);
        from = getIntent().getIntExtra("from", 0);
        xRecyclerView.verticalLayoutManager(this);
        // Pull-to-refresh reruns the same fetch; the spinner is stopped in putData, not here.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getP().getListData(cid, from);
            }
        });

        getP().getListData(cid, from);

        // The subscription is registered under this activity, which is the same key onDestroy
        // unregisters; any post of this tag elsewhere forces a reload.
        RxBus.getDefault().subscribe(this, "testExaminationmachinefresh", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                getP().getListData(cid, from);
            }
        });
    }

    public void putData(JSONArray list) throws JSONException {
        // Stops the spinner as soon as any result arrives, including an empty array.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Rebuilds from scratch, so a reload with fewer papers drops stale rows; each array
        // element is parsed by Gson from its string form.
        testListBeans.clear();
        for (int i = 0; i < list.length(); i++) {
            testListBeans.add(GsonHelper.getGson().fromJson(list.get(i).toString(), TestListBean.class));
        }
        // An empty array hides the list and shows the no-data image instead.
        if (testListBeans.size() > 0) {
            xRecyclerView.setVisibility(View.VISIBLE);
            iv_nodata.setVisibility(View.GONE);
            // The adapter is created only on the first non-empty result; later results just notify
            // it.
            if (adapter == null) {
                xRecyclerView.setAdapter(adapter = new CommonAdapter<TestListBean>(this, R.layout.item_machine_examination, testListBeans) {
                    @Override
                    public void convert(ViewHolder holder, final TestListBean testListBean) {
                        holder.setText(R.id.item_cfa_list_son_tv_name, testListBean.getTest_name());
                        // For example, a paper with 50 questions and 90 minutes shows the total
                        // count and duration, separated by two tabs, ending in the minutes unit.
                        holder.setText(R.id.item_cfa_list_son_tv_num, "总题量：" + testListBean.getT_num() + "\t\t考试时长：" + testListBean.getDuration() + "分钟");
                        // A show_rank of 1 shows the ranking icon and opens RankListActivity on
                        // tap. Any other value swaps the icon and clears the listener, which
                        // matters because a recycled row may earlier have held a rankable paper.
                        if (testListBean.getShow_rank() == 1) {
                            holder.setImageResource(R.id.item_jikao_list_son_iv_click_pai, R.mipmap.ic_jikao_pai);
                            holder.setOnClickListener(R.id.item_jikao_list_son_iv_click_pai, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Router.newIntent(ExaminationMachineActivity.this)
                                            .to(RankListActivity.class)
                                            .putString("paper_num", testListBean.getPaper_num())
                                            .putInt("from", from)
                                            .launch();
                                }
                            });
                        } else {
                            holder.setImageResource(R.id.item_jikao_list_son_iv_click_pai, R.mipmap.ic_jikao_no);
                            holder.setOnClickListener(R.id.item_jikao_list_son_iv_click_pai, null);
                        }
                        // A status outside 1 to 4 sets no icon here.
                        if (testListBean.getStatus() == 1) {//开始答题
                            holder.setImageResource(R.id.item_jikao_list_son_iv_click, R.mipmap.ic_jikao_do);
                        } else if (testListBean.getStatus() == 2) {//继续答题
                            holder.setImageResource(R.id.item_jikao_list_son_iv_click, R.mipmap.ic_jikao_goon);
                        } else if (testListBean.getStatus() == 3) {//查看报告
                            holder.setImageResource(R.id.item_jikao_list_son_iv_click, R.mipmap.ic_jikao_report);
                        } else if (testListBean.getStatus() == 4) {//无法答题
                            holder.setImageResource(R.id.item_jikao_list_son_iv_click, R.mipmap.ic_jikaotest_nodo);
                        }
                        // The tap handler checks the status at tap time. Status 3 opens the
                        // report, status 4 shows a toast, and any other status opens the test
                        // screen with the status sent as is_goon. Both launches use request code
                        // 100.
                        holder.setOnClickListener(R.id.item_jikao_list_son_iv_click, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (testListBean.getStatus() == 3) {//查看报告
                                    Router.newIntent(ExaminationMachineActivity.this).to(JikaoReportActivity.class)
                                            .putInt("report_id", testListBean.getReport_id())
                                            .putInt("from", from)
                                            .putString("paper_num", testListBean.getPaper_num())
                                            .requestCode(100)
                                            .launch();
                                } else if (testListBean.getStatus() == 4) {//无法答题
                                    // Start and end times are treated as seconds and scaled to
                                    // milliseconds; for example, starttime 10 becomes 10000. The
                                    // long literal keeps the product in long arithmetic. Before
                                    // the start, the toast shows the start time; otherwise it
                                    // shows the end time.
                                    if (TimeUtils.getNowMills() < testListBean.getStarttime() * 1000L) {
                                        ToastUtils.showShort("考试未开始！考试开始时间为\n" + TimeUtils.millis2String(testListBean.getStarttime() * 1000L));
                                    } else {
                                        ToastUtils.showShort("考试已结束！考试结束时间为\n" + TimeUtils.millis2String(testListBean.getEndtime() * 1000L));
                                    }
                                } else {
                                    Router.newIntent(ExaminationMachineActivity.this).to(JiKaoDoTestActivity.class)
                                            .putInt("ai_id", testListBean.getAi_id())
                                            .putInt("is_goon", testListBean.getStatus())
                                            .putInt("from", from)
                                            .putString("paper_num", testListBean.getPaper_num())
                                            .requestCode(100)
                                            .launch();
                                }
                            }
                        });
                    }
                });
            } else {
                adapter.notifyDataSetChanged();
            }

        } else {
            xRecyclerView.setVisibility(View.GONE);
            iv_nodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the back view is handled, and it closes the screen.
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
    public CfaExaminationMachinePresenter newP() {
        return new CfaExaminationMachinePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jikaoexamination;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after any returning screen, whatever the request or result code, so a finished
        // test or report shows updated statuses.
        getP().getListData(cid, from);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops refresh events from starting a fetch once the activity is being
        // destroyed.
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
