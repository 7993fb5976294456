/*
 * Shows a list of tests, loaded through CfaExaminationPresenter using the cid, type and ttype from
 * the intent. Type 1 is titled as test-paper history and type 2 as mock exams. putData rebuilds
 * testListBeans from a JSON array and creates the adapter on the first non-empty load; later loads
 * only notify the adapter. Pull-to-refresh, the "testExaminationfresh" bus event, returning from a
 * launched screen and removeSuccess all request the list again with the same three values. Each
 * row's button opens either a report or the test screen depending on the row's status, and a long
 * press offers deletion.
 */
package com.calrodex.flutter_elvanor2021.cfatest.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.GsonHelper;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xdroidmvp.recyclerview.click.OnItemLongClickListener;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.rxbus.RxBus;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.javabean.testbank.TestListBean;
import com.calrodex.flutter_elvanor2021.presenter.testbank.CfaExaminationPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CfaExaminationActivity extends XActivity<CfaExaminationPresenter> {

    @BindView(R.id.cfaexamination_iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.cfaexamination_tv_tips)
    TextView tv_tips;
    @BindView(R.id.cfaexamination_tv_title)
    TextView tv_title;
    @BindView(R.id.cfaexamination_xrlv)
    XRecyclerView xRecyclerView;
    @BindView(R.id.cfaexamination_swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * cid, type and ttype are read once in initData and reused unchanged for every reload, every
     * delete and every screen launched from here.
     */
    private int cid;
    private int type;
    private int ttype;
    /**
     * The adapter is built over this same list object, so putData refills it in place rather than
     * replacing it.
     */
    private final List<TestListBean> testListBeans = new ArrayList<>();
    private CommonAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        // When the extras are missing, cid defaults to 0 and both type and ttype default to 1. A
        // type other than 1 or 2 leaves the title as the layout sets it.
        cid = getIntent().getIntExtra("cid",0);
        type = getIntent().getIntExtra("type",1);
        ttype = getIntent().getIntExtra("ttype",1);
        xRecyclerView.verticalLayoutManager(this);
        if (type == 1){

            tv_title.setText("组卷历史");
        }else if (type == 2){

            tv_title.setText("模拟考试");
        }

        // Pulling down requests the list again. putData is the only place in this class that stops
        // the refresh spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getP().getListData(cid,type,ttype);
            }
        });

        getP().getListData(cid,type,ttype);


        // Any "testExaminationfresh" event reloads the list whatever its string payload. The
        // subscription is released in onDestroy.
        RxBus.getDefault().subscribe(this, "testExaminationfresh", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String list) {
                getP().getListData(cid,type,ttype);

            }

        });


    }

    /**
     * Each array element is turned back into text with toString and parsed by Gson into a
     * TestListBean, so the elements are expected to be JSON objects.
     */
    public void putData(JSONArray list) throws JSONException {
        // Stops the spinner whether this load came from a pull or from another reload path.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Clearing first keeps rows from piling up across reloads.
        testListBeans.clear();
        for (int i = 0;i<list.length();i++){
            testListBeans.add(GsonHelper.getGson().fromJson(list.get(i).toString(),TestListBean.class));
        }

        if (testListBeans.size() > 0){
            xRecyclerView.setVisibility(View.VISIBLE);
            iv_nodata.setVisibility(View.GONE);
            // The adapter and its long-click listener are created only once. Later non-empty loads
            // just call notifyDataSetChanged, because the adapter already holds testListBeans.
            if (adapter == null){
                adapter = new CommonAdapter<TestListBean>(this, R.layout.item_cfa_examination,testListBeans) {
                    @Override
                    public void convert(ViewHolder holder, final TestListBean testListBean) {
                        holder.setText(R.id.item_cfa_list_son_tv_name,testListBean.getTest_name());
                        // For example, t_num 50 and duration 90 render the total question count 50
                        // and a duration of 90 minutes, separated by two tabs.
                        holder.setText(R.id.item_cfa_list_son_tv_num,"总题量："+testListBean.getT_num()+"\t\t考试时长："+testListBean.getDuration()+"分钟");
                        holder.setText(R.id.item_cfa_list_son_tv_createtime,"创建时间："+testListBean.getCreatetime());
                        holder.setVisible(R.id.item_cfa_list_son_tv_click,true);
                        holder.setVisible(R.id.item_cfa_list_son_iv_lock,false);
                        // Status 1 shows "start", 2 shows "continue", 3 shows "view report", and 4
                        // hides the button and shows a lock icon. Any other status leaves the
                        // button visible with whatever text and style the recycled row last had.
                        if (testListBean.getStatus() == 1){
                            holder.setText(R.id.item_cfa_list_son_tv_click,"开始做题");
                            holder.setTextColorRes(R.id.item_cfa_list_son_tv_click,R.color.main_color);
                            holder.setBackgroundRes(R.id.item_cfa_list_son_tv_click,R.mipmap.ic_cfalist_tag1);
                        }else if (testListBean.getStatus() == 2){
                            holder.setText(R.id.item_cfa_list_son_tv_click,"继续做题");
                            holder.setTextColorRes(R.id.item_cfa_list_son_tv_click,R.color.white);
                            holder.setBackgroundRes(R.id.item_cfa_list_son_tv_click,R.mipmap.ic_cfalist_tag2);
                        }else if (testListBean.getStatus() == 3){
                            holder.setText(R.id.item_cfa_list_son_tv_click,"查看报告");
                            holder.setTextColorRes(R.id.item_cfa_list_son_tv_click,R.color.test_ju);
                            holder.setBackgroundRes(R.id.item_cfa_list_son_tv_click,R.mipmap.ic_cfalist_tag3);
                        }else if (testListBean.getStatus() == 4){
                            holder.setVisible(R.id.item_cfa_list_son_tv_click,false);
                            holder.setVisible(R.id.item_cfa_list_son_iv_lock,true);
                        }

                        // 点击开始做题
                        holder.setOnClickListener(R.id.item_cfa_list_son_tv_click, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // 3已完成，去查看报告
                                if (testListBean.getStatus() == 3){

                                    // Status 3 opens CfaReportActivity with the row's report_id
                                    // and passes this screen's type as "from". Request code 100
                                    // leads to onActivityResult, which reloads the list on return.
                                    Router.newIntent(CfaExaminationActivity.this)
                                            .to(CfaReportActivity.class)
                                            .putInt("report_id",testListBean.getReport_id())
                                            .putInt("from",type)
                                            .putInt("ttype",ttype)
                                            .requestCode(100)
                                            .launch();
                                }
                                // 1未开始做题，2继续做题
                                else {

                                    // Every other status opens CfaDoTestActivity. Type 1 is sent
                                    // as 6 and any other type as 7, so a mock-exam list (type 2)
                                    // sends 7. is_goon carries the row's raw status.
                                    Router.newIntent(CfaExaminationActivity.this)
                                            .to(CfaDoTestActivity.class)
                                            .putInt("type",type == 1 ? 6 : 7)
                                            .putInt("ai_id",testListBean.getAi_id())
                                            .putInt("is_goon",testListBean.getStatus())
                                            .putInt("ttype",ttype)
                                            .requestCode(100)
                                            .launch();
                                }
                            }
                        });

                        // The bottom divider shows only on the last row; with 5 rows it appears
                        // only at position 4.
                        if (testListBean != null)
                            holder.setVisible(R.id.item_cfa_list_son_view_line_bottom,holder.getmPosition() == testListBeans.size()-1);
                    }
                };

                xRecyclerView.setAdapter(adapter);

                // 长按删除试卷
                adapter.setOnItemLongClickListener(new OnItemLongClickListener<TestListBean>() {
                    @Override
                    public boolean onItemLongClick(ViewGroup parent, View view, final TestListBean data, int position) {
                        new AlertDialog.Builder(CfaExaminationActivity.this)
                                .setTitle("确定要删除该试卷吗？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                       getP().getRemoveData(data.getAi_id(),ttype);
                                    }
                                })
                                .setNegativeButton("取消",null)
                                .show();
                        return false;
                    }
                });

            }else {
                // The adapter already references testListBeans, which was just refilled, so
                // notifying it is enough to redraw.
                adapter.notifyDataSetChanged();
            }
        }else {
            // An empty result hides the list and shows the no-data image instead.
            xRecyclerView.setVisibility(View.GONE);
            iv_nodata.setVisibility(View.VISIBLE);
        }

        // The tips text shows only for type 1 when there is at least one row; every other case
        // hides it.
        if (type == 1){
            if (testListBeans.size() > 0){
                tv_tips.setVisibility(View.VISIBLE);
            }else {
                tv_tips.setVisibility(View.GONE);
            }
        }else {
            tv_tips.setVisibility(View.GONE);
        }

    }

    /**
     * Requests the list again with the same cid, type and ttype, so the shown rows are rebuilt
     * through putData.
     */
    public void removeSuccess(){
        getP().getListData(cid,type,ttype);
    }


    /**
     * Only the back view is bound to this handler, so the switch has a single case, which closes
     * the screen.
     */
    @OnClick(R.id.cfazujuan_iv_back)
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.cfazujuan_iv_back:

                finish();
                break;

        }
    }

    @Override
    public CfaExaminationPresenter newP() {
        return new CfaExaminationPresenter();
    }

    /**
     * Reloads whatever the requestCode or resultCode, so changes made in the report or test screen
     * show up in the list on return.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        getP().getListData(cid,type,ttype);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cfaexamination;
    }

    /**
     * Unregistering before teardown stops bus events from reaching this activity after it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
