/*
 * Home screen for the question bank identified by cid (690 when the intent has none). It shows a
 * banner, a list of exercise sets, and entry buttons that open CfaExaminationActivity,
 * CfaDoTestActivity with type 4 or 5, and CfaZujuanActivity, all with ttype 3. initData asks the
 * presenter for data. putData receives the banner, list, lock status and purchase URL, stores the
 * status and URL in static fields, and builds or refreshes the adapter. The title bar fades in
 * over the first 100 pixels of scroll. Returning from a launched screen triggers a reload after a
 * 500 ms delay, using a worker thread and a Handler.
 */
package com.calrodex.flutter_elvanor2021.cfatest.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.GsonHelper;
import cn.droidlover.xdroidmvp.kit.bitmap.GlideUtils;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.rxbus.RxBus;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.javabean.testbank.TestListBean;
import com.calrodex.flutter_elvanor2021.presenter.testbank.FrmTestHomePresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class FrmTestHomeActivity extends XActivity<FrmTestHomePresenter> {

    private int cid;

    /**
     * Static, so the value from the latest putData can be read anywhere in the process until the
     * next putData overwrites it.
     */
    public static String tiku_url;
    /**
     * Holds the raw status code as received, while CfaTestHomeActivity gets a translated String
     * copy.
     */
    public static int tiku_status;

    @BindView(R.id.cfahome_ll)
    LinearLayout ll_title;

    @BindView(R.id.cfatesthome_iv)
    ImageView iv_banner;

    @BindView(R.id.cfatesthome_xrlv)
    XRecyclerView xRecyclerView;
    @BindView(R.id.cfatesthome_scroll)
    NestedScrollView scrollView;

    private CommonAdapter adapter;

    private final List<TestListBean> testListBeans = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        fullScreen(FrmTestHomeActivity.this);
        xRecyclerView.verticalLayoutManager(FrmTestHomeActivity.this);
        // This cid is used for the fetch and for the five entry buttons, whereas list rows launch
        // with each item's own cid.
        cid = getIntent().getIntExtra("cid", 690);
        getP().getData(cid);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int y, int i2, int i3) {
                // The title's alpha follows the vertical scroll offset: 0 at the top, rising
                // linearly up to 100 pixels, and fully opaque beyond that. For example, y = 50
                // gives scale 0.5 and alpha (int)127.5 = 127, and y = 100 gives 255. The RGB
                // values stay fixed at 46, 92, 240.
                if (y <= 0) {
                    ll_title.setBackgroundColor(Color.argb((int) 0, 46, 92, 240));
                } else if (y > 0 && y <= 100) {
                    float scale = (float) y / 100;
                    int alpha = (int) (scale * 255);
                    ll_title.setBackgroundColor(Color.argb(alpha, 46, 92, 240));
                } else {
                    ll_title.setBackgroundColor(Color.argb((int) 255, 46, 92, 240));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any RxBus subscriptions registered under this activity.
        RxBus.getDefault().unregister(this);
    }

    /**
     * Five views share one handler. Every launch passes ttype 3, and the two CfaDoTestActivity
     * buttons differ only in type, 4 versus 5.
     */
    @OnClick({R.id.cfatesthome_tv_kaoshi, R.id.cfatesthome_tv_sc, R.id.cfatesthome_tv_wrong, R.id.cfatesthome_tv_zujuan, R.id.cfatesthome_tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cfatesthome_tv_kaoshi://模拟考试
                Router.newIntent(FrmTestHomeActivity.this)
                        .to(CfaExaminationActivity.class)
                        .putInt("cid", cid)
                        .putInt("type", 2)
                        .putInt("ttype", 3)
                        .launch();
                break;
            case R.id.cfatesthome_tv_sc:
                Router.newIntent(FrmTestHomeActivity.this)
                        .to(CfaDoTestActivity.class)
                        .putInt("type", 4)
                        .putInt("cid", cid)
                        .putInt("ttype", 3)
                        .launch();
                break;
            case R.id.cfatesthome_tv_wrong:
                Router.newIntent(FrmTestHomeActivity.this)
                        .to(CfaDoTestActivity.class)
                        .putInt("type", 5)
                        .putInt("cid", cid)
                        .putInt("ttype", 3)
                        .launch();
                break;
            case R.id.cfatesthome_tv_zujuan:
                Router.newIntent(FrmTestHomeActivity.this)
                        .to(CfaZujuanActivity.class)
                        .putInt("cid", cid)
                        .putInt("ttype", 3)
                        .launch();
                break;
            case R.id.cfatesthome_tv_back:
                finish();
                break;
        }
    }


    @Override
    public FrmTestHomePresenter newP() {
        return new FrmTestHomePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cfatesthome;
    }

    public void putData(JSONArray list, String banner, int tiku_status, String tiku_buy_url) throws JSONException {
        // The raw status stays here; the copy used by the question pages maps, for example, 1 to
        // "3" and 2 to "2".
        FrmTestHomeActivity.tiku_status = tiku_status;
        // The question pages read the lock from the CFA-family static, where FRM's "1" is "3".
        CfaTestHomeActivity.tiku_status = tiku_status == 1 ? "3" : String.valueOf(tiku_status);
        tiku_url = tiku_buy_url;
        // The banner is reloaded from its URL string every time putData runs.
        GlideUtils.show(FrmTestHomeActivity.this, iv_banner, banner);

        // The list is refilled in place; there is no empty-state view, so an empty array just
        // yields no rows.
        testListBeans.clear();
        for (int i = 0; i < list.length(); i++) {
            testListBeans.add(GsonHelper.getGson().fromJson(list.get(i).toString(), TestListBean.class));
        }
        if (adapter == null) {
            xRecyclerView.setAdapter(adapter = new CommonAdapter<TestListBean>(FrmTestHomeActivity.this,
                    R.layout.item_cfa_list_son, testListBeans) {
                @Override
                public void convert(ViewHolder holder, final TestListBean testListBean) {
                    holder.setText(R.id.item_cfa_list_son_tv_name, testListBean.getName());
                    holder.setText(R.id.item_cfa_list_son_tv_num, "总题量：" + testListBean.getT_num());
                    // Each bind first resets the button to visible and the lock to hidden, so a
                    // recycled row that was locked displays correctly. Status 4 then reverses
                    // both.
                    holder.setVisible(R.id.item_cfa_list_son_tv_click, true);
                    holder.setVisible(R.id.item_cfa_list_son_iv_lock, false);
                    if (testListBean.getStatus() == 1) {//开始做题
                        holder.setText(R.id.item_cfa_list_son_tv_click, "开始做题");
                        holder.setTextColorRes(R.id.item_cfa_list_son_tv_click, R.color.main_color);
                        holder.setBackgroundRes(R.id.item_cfa_list_son_tv_click, R.mipmap.ic_cfalist_tag1);
                    } else if (testListBean.getStatus() == 2) {//继续做题
                        holder.setText(R.id.item_cfa_list_son_tv_click, "继续做题");
                        holder.setTextColorRes(R.id.item_cfa_list_son_tv_click, R.color.white);
                        holder.setBackgroundRes(R.id.item_cfa_list_son_tv_click, R.mipmap.ic_cfalist_tag2);
                    } else if (testListBean.getStatus() == 3) {//查看报告
                        holder.setText(R.id.item_cfa_list_son_tv_click, "查看报告");
                        holder.setTextColorRes(R.id.item_cfa_list_son_tv_click, R.color.test_ju);
                        holder.setBackgroundRes(R.id.item_cfa_list_son_tv_click, R.mipmap.ic_cfalist_tag3);
                    } else if (testListBean.getStatus() == 4) {//无法答题
                        holder.setVisible(R.id.item_cfa_list_son_tv_click, false);
                        holder.setVisible(R.id.item_cfa_list_son_iv_lock, true);
                    }
                    // Taps on status 4 do nothing. For any other status, the item's free_topic is
                    // written to CfaTestHomeActivity's static before either launch.
                    holder.setOnClickListener(R.id.item_cfa_list_son_tv_click, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (testListBean.getStatus() == 4) {

                                return;
                            }
                            CfaTestHomeActivity.free_topic = testListBean.getFree_topic();//记录免费试做标记
                            // Status 3 opens the report by report_id. Any other status opens
                            // CfaDoTestActivity with the status as type and the item's own cid.
                            // Both use request code 100, which onActivityResult does not inspect.
                            if (testListBean.getStatus() == 3) {//查看报告
                                Router.newIntent(FrmTestHomeActivity.this)
                                        .to(CfaReportActivity.class)
                                        .putInt("report_id", testListBean.getReport_id())
                                        .putInt("ttype", 3)
                                        .requestCode(100)
                                        .launch();
                            } else {
                                Router.newIntent(FrmTestHomeActivity.this)
                                        .to(CfaDoTestActivity.class)
                                        .putInt("type", testListBean.getStatus())
                                        .putInt("cid", testListBean.getCid())
                                        .putInt("ttype", 3)
                                        .requestCode(100)
                                        .launch();

                            }
                        }
                    });
                    // The bottom divider shows only on the last row; with 5 items, only position 4
                    // gets it.
                    if (testListBean != null)
                        holder.setVisible(R.id.item_cfa_list_son_view_line_bottom,
                                holder.getmPosition() == testListBeans.size() - 1);
                }
            });
        } else {
            // Later results reuse the adapter, and notifying after the in-place refill redraws the
            // rows.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Waits 500 ms on a background thread, then sends message 100, so getData runs through the
        // Handler rather than on this thread. An interrupt skips the reload.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sleep(500);
                    handler.sendEmptyMessage(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * A Handler created with no Looper argument uses the looper of the thread that builds the
     * activity. Only message code 100 triggers getData(cid).
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                getP().getData(cid);
            }
        }
    };
}
