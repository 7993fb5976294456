/*
 * Shows the exam papers for one course id and sends each paper to its ranking, report or test
 * screen. initData reads cid and asks the presenter for the list at start, on a pull-to-refresh,
 * on an RxBus "testExaminationmachinefresh" event and whenever a launched screen returns. The
 * result comes back through putData. putData refills testListBeans in place and builds the adapter
 * only once, so later loads just notify it. The subscription taken in initData is released in
 * onDestroy.
 */
package com.calrodex.flutter_elvanor2021.frmjikao.activity;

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
import com.calrodex.flutter_elvanor2021.presenter.testbank.frmjikao.FRMExaminationMachinePresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class FRMMachineActivity extends XActivity<FRMExaminationMachinePresenter> {

    @BindView(R.id.jikaoexamination_xrlv)
    XRecyclerView xRecyclerView;
    @BindView(R.id.cfaexamination_swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.cfaexamination_iv_nodata)
    ImageView iv_nodata;
    /**
     * Course id from the launching intent, 0 when the extra is missing. Every reload sends this
     * same value.
     */
    private int cid;
    /**
     * Final and refilled in place because the adapter built in putData holds this exact list. A
     * new list object would leave the adapter showing old rows.
     */
    private final List<TestListBean> testListBeans = new ArrayList<>();

    private CommonAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        fullScreen(this);
        cid = getIntent().getIntExtra("cid", 0);
        xRecyclerView.verticalLayoutManager(this);
        // A pull reloads with the same cid. The spinner it starts is turned off in putData.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getP().getListData(cid);
            }
        });
        getP().getListData(cid);
        // Any event posted on this tag reloads the list. The string payload is ignored.
        RxBus.getDefault().subscribe(this, "testExaminationmachinefresh", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                getP().getListData(cid);
            }
        });
    }

    public void putData(JSONArray list) throws JSONException {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Clearing first makes a reload replace the rows instead of appending. Each array element
        // is turned back into JSON text and mapped to a TestListBean by Gson.
        testListBeans.clear();
        for (int i = 0; i < list.length(); i++) {
            testListBeans.add(GsonHelper.getGson().fromJson(list.get(i).toString(), TestListBean.class));
        }
        if (testListBeans.size() > 0) {
            xRecyclerView.setVisibility(View.VISIBLE);
            iv_nodata.setVisibility(View.GONE);
            // Only the first non-empty load binds an adapter. Later loads call
            // notifyDataSetChanged, since the adapter reads the same list.
            if (adapter == null) {
                xRecyclerView.setAdapter(adapter = new CommonAdapter<TestListBean>(FRMMachineActivity.this, R.layout.item_machine_examination, testListBeans) {
                    @Override
                    public void convert(ViewHolder holder, TestListBean testListBean) {
                        holder.setText(R.id.item_cfa_list_son_tv_name, testListBean.getTest_name());
                        holder.setText(R.id.item_cfa_list_son_tv_num, "总题量：" + testListBean.getT_num() + "\t\t考试时长：" + testListBean.getDuration() + "分钟");
                        // Only papers with show_rank 1 get the ranking icon and a click that opens
                        // FrmRankListActivity with their paper_num.
                        if (testListBean.getShow_rank() == 1) {
                            holder.setImageResource(R.id.item_jikao_list_son_iv_click_pai, R.mipmap.ic_jikao_pai);
                            holder.setOnClickListener(R.id.item_jikao_list_son_iv_click_pai, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Router.newIntent(FRMMachineActivity.this).to(FrmRankListActivity.class).putString("paper_num", testListBean.getPaper_num()).launch();
                                }
                            });
                        } else {
                            holder.setImageResource(R.id.item_jikao_list_son_iv_click_pai, R.mipmap.ic_jikao_no);
                            // Rows are reused, so the listener is cleared explicitly. Otherwise a
                            // non-ranked row could keep the click of a ranked paper it showed
                            // before.
                            holder.setOnClickListener(R.id.item_jikao_list_son_iv_click_pai, null);
                        }
                        if (testListBean.getStatus() == 1) {
                            holder.setImageResource(R.id.item_jikao_list_son_iv_click, R.mipmap.ic_jikao_do);
                        } else if (testListBean.getStatus() == 2) {
                            holder.setImageResource(R.id.item_jikao_list_son_iv_click, R.mipmap.ic_jikao_goon);
                        } else if (testListBean.getStatus() == 3) {
                            holder.setImageResource(R.id.item_jikao_list_son_iv_click, R.mipmap.ic_jikao_report);
                        } else if (testListBean.getStatus() == 4){
                            holder.setImageResource(R.id.item_jikao_list_son_iv_click, R.mipmap.ic_jikaotest_nodo);
                        }
                        // The click depends on status. Status 3 opens the report with report_id
                        // and paper_num, and status 4 only shows a toast. Every other value opens
                        // FrmJiKaoDoTestActivity with is_goon set to the status. Both screens
                        // start with request code 100, so onActivityResult reloads the list
                        // afterwards.
                        holder.setOnClickListener(R.id.item_jikao_list_son_iv_click, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (testListBean.getStatus() == 3) {//查看报告
                                    Router.newIntent(FRMMachineActivity.this).to(FrmJikaoReportActivity.class)
                                            .putInt("report_id", testListBean.getReport_id())
                                            .putString("paper_num", testListBean.getPaper_num())
                                            .requestCode(100).launch();
                                } else if(testListBean.getStatus()==4){
                                    // starttime and endtime are in seconds and are scaled to
                                    // milliseconds before comparing with the clock; for example
                                    // 1000 becomes 1000000 ms. Before the start the toast shows
                                    // the start time, otherwise it shows the end time.
                                    if(TimeUtils.getNowMills()<testListBean.getStarttime()*1000L){
                                        ToastUtils.showShort("考试未开始！考试开始时间为\n"+TimeUtils.millis2String(testListBean.getStarttime()*1000L));
                                    }else{
                                        ToastUtils.showShort("考试已结束！考试结束时间为\n"+TimeUtils.millis2String(testListBean.getEndtime()*1000L));
                                    }
                                }
                                else {
                                    // No "type" extra is sent, so the test screen falls back to
                                    // type 1, the answering mode.
                                    Router.newIntent(FRMMachineActivity.this).to(FrmJiKaoDoTestActivity.class)
                                            .putInt("cid", testListBean.getCid())
                                            .putInt("ai_id", testListBean.getAi_id())
                                            .putInt("is_goon", testListBean.getStatus())
                                            .putString("paper_num", testListBean.getPaper_num())
                                            .requestCode(100).launch();
                                }
                            }
                        });
                    }
                });
            } else {
                adapter.notifyDataSetChanged();
            }

        } else {
            // An empty result hides the list and shows the no-data image. The adapter, if any, is
            // left as it was.
            xRecyclerView.setVisibility(View.GONE);
            iv_nodata.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.jikaozujuan_iv_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.jikaozujuan_iv_back:
                finish();
                break;
        }
    }

    @Override
    public FRMExaminationMachinePresenter newP() {
        return new FRMExaminationMachinePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jikaoexamination;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on every return, whatever the request or result code, so a handed-in test or a
        // viewed report shows up in the statuses.
        getP().getListData(cid);
    }

    @Override
    protected void onDestroy() {
        // Drops the subscription taken in initData so events no longer reach this finished screen.
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
