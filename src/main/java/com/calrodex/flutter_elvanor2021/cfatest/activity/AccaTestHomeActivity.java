/*
 * Shows a two-level, expandable list of question sets for one category id and opens the practice,
 * exam, report and custom-paper screens from it. initData asks the presenter for the top level
 * with position -1, and putData adds those rows and builds the adapter once. Expanding a parent
 * row requests its children with that row's adapter position, and putData swaps them into that
 * parent. After any launched screen returns, a delayed message reloads the children of the parent
 * last tapped, tracked in fatherposition. The static fields from, tiku_status and tiku_url hold
 * values that outlive any one instance.
 */
package com.calrodex.flutter_elvanor2021.cfatest.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import com.calrodex.flutter_elvanor2021.presenter.testbank.acca.AccaTestHomePresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AccaTestHomeActivity extends XActivity<AccaTestHomePresenter> {
    @BindView(R.id.cfatesthome_xrlv)
    XRecyclerView xRecyclerView;
    @BindView(R.id.cfatesthome_scroll)
    NestedScrollView scrollView;
    @BindView(R.id.cfahome_ll)
    LinearLayout ll_title;
    @BindView(R.id.cfatesthome_iv)
    ImageView iv_banner;
    /**
     * Created on the first top-level putData and reused after that; until then it is null, so the
     * child-load branch of putData needs the top level loaded first.
     */
    private CommonAdapter adapter;
    /**
     * Category id from the launching intent, 690 when absent; reused for every button target.
     */
    private int cid;
    public static int from;
    /**
     * Top-level rows; each row carries its own child list once loaded. It is final, so putData
     * appends to it and never replaces it.
     */
    private final List<TestListBean> testListBeans = new ArrayList<>();
    private AlertDialog alertDialog; // 选择是第几套题
    private AlertDialog.Builder builder;
    /**
     * Adapter position of the parent whose child button was last pressed; the handler reloads that
     * parent's children when a launched screen returns.
     */
    private int fatherposition;
    /**
     * Updated by putData only when a non-null status arrives, together with tiku_url, so a null
     * status keeps both earlier values.
     */
    public static String tiku_status = "";
    public static String tiku_url = "";
    /**
     * The no-argument Handler binds to the looper of the creating thread, here the UI thread, so
     * handleMessage can touch the adapter even though onActivityResult posts from a worker thread.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                // Passes false as the last argument, whereas expanding a row passes true.
                getP().getMoreData(testListBeans.get(fatherposition).getCid(), fatherposition, false);
            }
        }
    };
    /**
     * Starts the top-level load and makes the title bar fade in with scrolling.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        fullScreen(this);
        xRecyclerView.verticalLayoutManager(this);
        cid = getIntent().getIntExtra("cid", 690);
        from = getIntent().getIntExtra("from", 0);
        getP().getData(cid, -1);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY <= 0) {
                    ll_title.setBackgroundColor(Color.argb((int) 0, 46, 92, 240));
                } else if (scrollY > 0 && scrollY <= 100) {
                    // Alpha grows linearly over the first 100 pixels: scrollY 50 gives 50 / 100 ×
                    // 255 = 127.5, cast to 127. Past 100 the bar is opaque, at 0 or less it is
                    // clear.
                    ll_title.setBackgroundColor(Color.argb((int) (scrollY / 100f * 255), 46, 92, 240));
                } else {
                    ll_title.setBackgroundColor(Color.argb(255, 46, 92, 240));
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaves the default RxBus so no event reaches this activity after destroy.
        RxBus.getDefault().unregister(this);
    }

    @OnClick({R.id.cfatesthome_tv_back, R.id.cfatesthome_tv_zujuan, R.id.cfatesthome_tv_kaoshi, R.id.cfatesthome_tv_sc, R.id.cfatesthome_tv_wrong})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cfatesthome_tv_back:
                finish();
                break;
            case R.id.cfatesthome_tv_zujuan:
                // Categories 33 and 34 first ask which top-level set to use; any other cid opens
                // the paper builder for itself.
                if (cid == 33 || cid == 34) {

                    ShowDialog();

                } else {
                    Router.newIntent(this)
                            .to(AccaZujuanActivity.class)
                            .putInt("cid", cid)
                            .launch();
                }

                break;
            case R.id.cfatesthome_tv_kaoshi:
                // Each of these buttons forwards the current cid with a fixed type: 2 for the exam
                // screen, 4 and 5 for the two AccaDoTestActivity entries.
                Router.newIntent(this)
                        .to(AccaExaminationActivity.class)
                        .putInt("cid", cid)
                        .putInt("type", 2)
                        .launch();
                break;
            case R.id.cfatesthome_tv_sc:
                Router.newIntent(this)
                        .to(AccaDoTestActivity.class)
                        .putInt("type", 4)
                        .putInt("cid", cid)
                        .launch();
                break;
            case R.id.cfatesthome_tv_wrong:
                Router.newIntent(this)
                        .to(AccaDoTestActivity.class)
                        .putInt("type", 5)
                        .putInt("cid", cid)
                        .launch();
                break;
        }
    }

    // 显示 选择是第几套题
    public void ShowDialog() {
        // Builds a dialog listing the names of the current top-level rows. A new Builder and
        // dialog are made on each call, and alertDialog always points to the latest one.
        LayoutInflater factory = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View myview = factory.inflate(R.layout.list_dialog, null);
        ListView myListView = myview.findViewById(R.id.formcustomspinner_list);
        myListView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return testListBeans.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                TextView tv = new TextView(AccaTestHomeActivity.this);
                tv.setPadding(15, 20, 15, 20);
                tv.setTextColor(Color.BLACK);
                tv.setText(testListBeans.get(position).getName());

                return tv;
            }
        });

        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent , View view, int position, long id) {
                // alertDialog is set before show(), so it is non-null here. The dialog is
                // dismissed, then the paper builder opens with the chosen row's own cid instead of
                // the screen's cid.
                if (alertDialog != null) {
                    alertDialog.dismiss();


                    Router.newIntent(AccaTestHomeActivity.this)
                            .to(AccaZujuanActivity.class)
                            .putInt("cid", testListBeans.get(position).getCid())
                            .launch();
                }
            }

        });
        builder = new AlertDialog.Builder(this);
        builder.setView(myview);
        alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public AccaTestHomePresenter newP() {
        return new AccaTestHomePresenter();
    }


    /**
     * With position -1, fills the top level, banner and status fields. With a position of 0 or
     * more, fills the child list of that parent row. Example: position 2 parses the array and
     * makes it row 2's child list. JSON entries are turned into TestListBean one at a time through
     * each element's string form.
     */
    public void putData(JSONArray array, int position, String banner, JSONArray icons, String s, String url) throws JSONException {
        if (position > -1) {//获取下一层数据
            List<TestListBean> son = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                son.add(GsonHelper.getGson().fromJson(array.get(i).toString(), TestListBean.class));
            }
            // The old child list is emptied before the new one replaces it; notifyDataSetChanged
            // then rebinds the parent rows, and each bind builds a new child adapter over the
            // current list.
            if (testListBeans.get(position).getChild() != null) {
                testListBeans.get(position).getChild().clear();
            }
            testListBeans.get(position).setChild(son);
            adapter.notifyDataSetChanged();

        } else {
            if (s != null) {
                tiku_status = s;
                tiku_url = url;
            }
            GlideUtils.show(this, iv_banner, banner);//显示题库首页头部图片
            // Rows are appended to the existing list, so a second top-level load adds after the
            // rows already shown.
            for (int i = 0; i < array.length(); i++) {
                testListBeans.add(GsonHelper.getGson().fromJson(array.get(i).toString(), TestListBean.class));
            }
            // The adapter is built once over testListBeans itself, so later loads only need
            // notifyDataSetChanged.
            if (adapter == null) {
                xRecyclerView.setAdapter(adapter =
                        new CommonAdapter<TestListBean>(this, R.layout.item_cfa_list_father, testListBeans) {
                            @Override
                            public void convert(ViewHolder fatherholder, TestListBean fathertestListBean) {
                                fatherholder.setText(R.id.item_cfa_list_father_tv_name, fathertestListBean.getName());
                                fatherholder.setText(R.id.item_cfa_list_father_tv_num, "总题数：" + fathertestListBean.getT_num());
                                // isCheck is the expanded flag: minus icon and divider when
                                // expanded, plus icon when collapsed.
                                fatherholder.setImageResource(R.id.item_cfa_list_father_tv_tag, fathertestListBean.isCheck() ? R.drawable.ic_remove_black_24dp : R.drawable.ic_add_black_24dp);
                                fatherholder.setVisible(R.id.item_cfa_list_father_view_line, fathertestListBean.isCheck());
                                fatherholder.setOnClickListener(R.id.item_cfa_list_father_clayout, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Toggling and rebinding show or hide the child list at
                                        // once. Children are fetched only while the list is null,
                                        // so the first expand loads and later expands reuse the
                                        // stored list.
                                        fathertestListBean.setCheck(!fathertestListBean.isCheck());
                                        adapter.notifyDataSetChanged();
                                        if (fathertestListBean.getChild() == null) {
                                            getP().getMoreData(fathertestListBean.getCid(), fatherholder.getmPosition(), true);
                                        }
                                    }
                                });

                                // The nested list is visible only when expanded. A new child
                                // adapter is made on every parent bind over the parent's current
                                // child list, which is null until loaded.
                                XRecyclerView sonxRlv = (XRecyclerView) fatherholder.getView(R.id.item_cfa_list_father_xrlv);
                                sonxRlv.setVisibility(fathertestListBean.isCheck() ? View.VISIBLE : View.GONE);
                                sonxRlv.verticalLayoutManager(AccaTestHomeActivity.this);
                                sonxRlv.setAdapter(new CommonAdapter<TestListBean>(AccaTestHomeActivity.this, R.layout.item_cfa_list_son, fathertestListBean.getChild()) {
                                    @Override
                                    public void convert(ViewHolder holder, TestListBean testListBean) {

                                        holder.setText(R.id.item_cfa_list_son_tv_name, testListBean.getName());
                                        holder.setText(R.id.item_cfa_list_son_tv_num, "总题量：" + testListBean.getT_num());
                                        // Button shown and lock hidden are reset on every bind
                                        // because holders are reused, and status 4 changes both.
                                        // Without the reset a recycled row would keep the lock.
                                        holder.setVisible(R.id.item_cfa_list_son_tv_click, true);
                                        holder.setVisible(R.id.item_cfa_list_son_iv_lock, false);
                                        /*
                                        int status  1：开始做题  2：继续做题 3：查看报告 4：没权限
                                         */
                                        if (testListBean.getStatus() == 1) {
                                            holder.setText(R.id.item_cfa_list_son_tv_click, "开始做题");
                                            holder.setTextColorRes(R.id.item_cfa_list_son_tv_click, R.color.main_color);
                                            holder.setBackgroundRes(R.id.item_cfa_list_son_tv_click, R.mipmap.ic_cfalist_tag1);
                                        } else if (testListBean.getStatus() == 2) {
                                            holder.setText(R.id.item_cfa_list_son_tv_click, "继续做题");
                                            holder.setTextColorRes(R.id.item_cfa_list_son_tv_click, R.color.white);
                                            holder.setBackgroundRes(R.id.item_cfa_list_son_tv_click, R.mipmap.ic_cfalist_tag2);
                                        } else if (testListBean.getStatus() == 3) {
                                            holder.setText(R.id.item_cfa_list_son_tv_click, "查看报告");
                                            holder.setTextColorRes(R.id.item_cfa_list_son_tv_click, R.color.test_ju);
                                            holder.setBackgroundRes(R.id.item_cfa_list_son_tv_click, R.mipmap.ic_cfalist_tag3);
                                        } else if (testListBean.getStatus() == 4) {
                                            holder.setVisible(R.id.item_cfa_list_son_tv_click, false);
                                            holder.setVisible(R.id.item_cfa_list_son_iv_lock, true);
                                        }

                                        holder.setOnClickListener(R.id.item_cfa_list_son_tv_click, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Rows with status 4 ignore the tap.
                                                if (testListBean.getStatus() == 4) {
                                                    return;
                                                } else {
                                                    // Records which parent to reload when the launched
                                                    // screen returns. Status 3 opens the report by
                                                    // report_id; any other status is passed as the type
                                                    // to AccaDoTestActivity. Both launches use request
                                                    // code 100.
                                                    fatherposition = fatherholder.getmPosition();
                                                    if (testListBean.getStatus() == 3) { // 查看报告
                                                        Router.newIntent(AccaTestHomeActivity.this)
                                                                .to(AccaReportActivity.class)
                                                                .putInt("report_id", testListBean.getReport_id())
                                                                .requestCode(100)
                                                                .launch();
                                                    } else {
                                                        Router.newIntent(AccaTestHomeActivity.this)
                                                                .to(AccaDoTestActivity.class)
                                                                .putInt("type", testListBean.getStatus())
                                                                .putInt("cid", testListBean.getCid())
                                                                .requestCode(100)
                                                                .launch();
                                                    }

                                                }
                                            }
                                        });
                                        if (testListBean != null) {
                                            // The bottom line shows only on the last child. With 3
                                            // children it shows at position 2, since 3 − 1 = 2.
                                            holder.setVisible(R.id.item_cfa_list_son_view_line_bottom, holder.getmPosition() == fathertestListBean.getChild().size() - 1);
                                        }
                                    }
                                });
                            }
                        }
                );
            } else {
                adapter.notifyDataSetChanged();
            }


        }

    }


    /**
     * Ignores the request and result codes. Any return waits 500 ms on a worker thread, then sends
     * message 100 so the handler reloads the children of fatherposition on the UI thread. If the
     * sleep is interrupted, no message is sent and no reload happens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
     * Layout that XActivity inflates before binding and initData.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_cfatesthome;
    }
}
