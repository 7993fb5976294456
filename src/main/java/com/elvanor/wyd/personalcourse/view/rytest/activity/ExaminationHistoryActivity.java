/*
 * Shows the user's past practice tests in a pull-to-refresh list, where each row can open a
 * report, retake the test, show its solutions or be deleted. initData wires the refresh and
 * long-click listeners and starts the first load. getData posts to the free_list endpoint, refills
 * the shared beans list and sends message 100 to the handler, which builds the adapter on the
 * first load and only refreshes it afterwards. A long press asks for confirmation, posts a
 * deletion, removes the row from beans and sends message 200, so list changes reach the views
 * through the handler.
 */
package com.elvanor.wyd.personalcourse.view.rytest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.GsonHelper;
import cn.droidlover.xdroidmvp.kit.OkHttp3Utils;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.FreeHistoryBean;
import com.elvanor.wyd.personalcourse.view.LiveHomeActivity;
import com.elvanor.wyd.personalcourse.view.rytest.adapter.ExaminationHistroyAdapter;
import com.elvanor.wyd.personalcourse.view.rytest.fragment.DotestFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExaminationHistoryActivity extends XActivity implements AdapterView.OnItemLongClickListener{

    /**
     * Pull-to-refresh container; its spinner is stopped by message 100 on success, or directly in
     * getData's error callback.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    ListView lv;
    /**
     * Rows shown by the adapter; getData replaces its contents on each load and a confirmed delete
     * removes one entry, so adapter positions index straight into it.
     */
    private final List<FreeHistoryBean> beans=new ArrayList<>();
    //100：列表加载完成，200：删除成功
    private final Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==100){
                if (swipeRefreshLayout.isRefreshing()){
                    swipeRefreshLayout.setRefreshing(false);
                }
                // The adapter is built once, on the first successful load, with a listener that
                // routes by which child view in the row was tapped; later loads only notify it.
                if (adapter==null){
                    adapter=new ExaminationHistroyAdapter(ExaminationHistoryActivity.this, beans, new ExaminationHistroyAdapter.Examinationlistener() {
                        @Override
                        public void onClick(int position, View v) {
                            if (v.getId()==R.id.item_examination_iv_report){
                                // Report button: opens ReportActivity in mode 100 for this row's
                                // id, passed as a string.
                                Intent intent=new Intent(ExaminationHistoryActivity.this,ReportActivity.class);
                                intent.putExtra("type",100);
                                intent.putExtra("test_id",""+beans.get(position).getId());
                                startActivity(intent);
                            }else if (v.getId()==R.id.item_examination_iv_again){
                                // Retake button: restarts the test in examination mode, with lid
                                // fixed at "0" and the row's time passed as fen.
                                Intent intent=new Intent(ExaminationHistoryActivity.this,DoTestActivity.class);
                                intent.putExtra("lid","0");
                                intent.putExtra("test_id",""+beans.get(position).getId());
                                intent.putExtra("fen",beans.get(position).getTime());
                                intent.putExtra("type",DotestFragment.TYPE_EXAMINATION);
                                startActivity(intent);
                            }else if (v.getId()==R.id.item_examination3_tv_jiexi){
                                // Solutions button: opens the same screen in resolve mode,
                                // launched through Router instead of a plain Intent.
                                Router.newIntent(ExaminationHistoryActivity.this).to(DoTestActivity.class)
                                        .putInt("type",DotestFragment.TYPE_EXAMINATIONRESOLVE)
                                        .putString("lid","0")
                                        .putString("test_id",""+beans.get(position).getId()).launch();
                            }
                        }
                    });
                    lv.setAdapter(adapter);
                }else {
                    adapter.notifyDataSetChanged();
                }
            }else if (msg.what==200){
                // Only sent after a successful delete, once beans has already lost the row.
                adapter.notifyDataSetChanged();
                ToastUtils.showShort("删除成功！");
            }
        }
    };
    private ExaminationHistroyAdapter adapter;

    @OnClick(R.id.examinationhistory_iv_back)
    public void OnClick(View view){
        if (view.getId()==R.id.examinationhistory_iv_back){
            Router.pop(this);
        }
    }

    /**
     * Loads the history for the stored user id and the class id held statically in
     * LiveHomeActivity; runs on first display and on every pull-to-refresh.
     */
    private void getData(){
        Map<String,String> map=new HashMap<>();
        map.put("user_id",""+ SPUtils.getInstance().getString("userId"));
        map.put("class_id",""+ LiveHomeActivity.class_id);
        OkHttp3Utils.doPost("http://api.course-app.example/api/v1.Test/free_list", map, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String result) throws JSONException {
                // A reply that isn't JSON or lacks a "list" array throws here, before beans is
                // touched, so the previous rows stay.
                JSONObject object=new JSONObject(result);
                JSONArray array=object.getJSONArray("list");
                // Cleared before refilling, so a refresh replaces the rows instead of appending to
                // them; an empty array leaves an empty list. Each element is mapped to
                // FreeHistoryBean by Gson.
                beans.clear();
                for (int i=0;i<array.length();i++){
                    FreeHistoryBean bean= GsonHelper.getGson().fromJson(array.get(i).toString(),FreeHistoryBean.class);
                    beans.add(bean);
                }
                handler.sendEmptyMessage(100);
            }

            @Override
            public void onError(String ex) throws JSONException {
                // Stops the spinner and shows the error text as a toast; beans is left as it was.
                swipeRefreshLayout.setRefreshing(false);
                ToastUtils.showShort(ex);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.examinationhistory;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        swipeRefreshLayout=(SwipeRefreshLayout)findViewById(R.id.examinationhistory_swipe);
        lv=(ListView)findViewById(R.id.examinationhistory_lv);
        // The listeners are attached only after the findViewById calls above, because both view
        // fields start out null.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        lv.setOnItemLongClickListener(this);
        getData();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // Asks for confirmation first; only the positive button sends the delete request for the
        // row at the captured position.
        new MaterialDialog.Builder(ExaminationHistoryActivity.this).title("提示")
        .positiveText("确定")
        .negativeColorRes(R.color.gray)
        .negativeText("取消")
        .content("确定要删除该套试卷？")
        .onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                Map<String,String> map=new HashMap<>();
                map.put("user_id",""+SPUtils.getInstance().getString("userId"));
                map.put("test_id",""+beans.get(position).getId());
                OkHttp3Utils.doPost("http://api.course-app.example/api/v1.Test/del_user_test", map, new OkHttp3Utils.ComBack() {
                    @Override
                    public void onSuccess(String result) throws JSONException {

                        // Parsing comes before the removal, so a non-JSON reply throws and leaves
                        // the row in place; with valid JSON the row is removed by position and
                        // message 200 refreshes the list.
                        JSONObject object=new JSONObject(result);
                        beans.remove(position);
                        handler.sendEmptyMessage(200);
                    }

                    @Override
                    public void onError(String ex) throws JSONException {

                    }
                });
            }
        })
        .build().show();
        // Returning false reports the long click as not consumed.
        return false;
    }
}
