/*
 * Shows the question bank's top-level subjects as an expandable two-level list, with a banner and
 * buttons that open other test screens. initData reads cid and ttype from the intent and asks the
 * presenter for data, passing position -1. The presenter answers through putData. With -1 it fills
 * the top list and banner; with a row index it replaces that row's children. Expanding a row the
 * first time requests its children. Opening a child exercise records its parent row, and on return
 * onActivityResult waits 500 ms, then messages the handler to reload that row's children.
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
import com.calrodex.flutter_elvanor2021.presenter.testbank.CfaTestHomePresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

// 题库首页
public class CfaTestHomeActivity extends XActivity<CfaTestHomePresenter> {


    /**
     * These four fields are set by CfaTestHomeActivity_ViewBinding, which looks each one up by id
     * in the layout.
     */
    @BindView(R.id.cfatesthome_xrlv)
    XRecyclerView xRecyclerView;                              // 科目列表
    @BindView(R.id.cfatesthome_scroll)
    NestedScrollView scrollView;                              // 滚动布局
    @BindView(R.id.cfahome_ll)
    LinearLayout ll_title;                                   // 顶部标题
    @BindView(R.id.cfatesthome_iv)
    ImageView iv_banner;                                     // 题库头部banner

    /**
     * Backing list of the outer adapter. Each top-level putData call appends to it, and nothing
     * here clears it.
     */
    private final List<TestListBean> testListBeans = new ArrayList<>();   // 1级科目目录
    private CommonAdapter adapter;                                  // 1级科目适配器

    private int cid;                                                // 当前题库CID
    private int ttype;                                              // 题库类型

    /**
     * Set when a child exercise is launched. The handler reads it to know which parent row's
     * children to reload. putData has a parameter with the same name, which hides this field
     * there.
     */
    private int fatherposition;                                     // 接收页面回调返回时,需要刷新得视图position

    /**
     * Copied from the clicked child's getFree_topic just before its exercise screen is launched.
     */
    public static int free_topic;                                  // 免费试做标记

    /**
     * Reset to "" in onDestroy. putData overwrites it only when the presenter passes a non-null
     * status.
     */
    public static String tiku_status = "";                        // 记录题库状态

    public static String tiku_url = "";                          // 题库地址

    @Override
    public void initData(Bundle savedInstanceState) {
        fullScreen(this);
        xRecyclerView.verticalLayoutManager(this);
        // Missing extras fall back to 690 for cid and 1 for ttype.
        cid = getIntent().getIntExtra("cid", 690);              // 接收cid
        ttype = getIntent().getIntExtra("ttype", 1);            // 接收题库类型
        // -1 as the position makes putData take its top-level branch: banner, statics and the
        // outer list.
        getP().getData(cid, -1);                          // 获取数据

        // 根据内容滚动调整标题颜色变化
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha follows scroll distance. It is clamped to 0 at or above the top and to 255
                // past 100 px, so it never leaves 0..255. Example: scrollY 50 gives 50 / 100f *
                // 255 = 127.5, cast to 127, about half opaque.
                if (scrollY <= 0) {
                    ll_title.setBackgroundColor(Color.argb((int) 0, 46, 92, 240));
                } else if (scrollY > 0 && scrollY <= 100) {
                    ll_title.setBackgroundColor(Color.argb((int) (scrollY / 100f * 255), 46, 92, 240));
                } else {
                    ll_title.setBackgroundColor(Color.argb((int) 255, 46, 92, 240));
                }
            }
        });

    }


    /**
     * Created during field initialisation on the main thread, so handleMessage runs there. That
     * lets it touch the adapter after the background wait in onActivityResult.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                // Reloads the children of the row recorded in fatherposition, passing false where
                // the first expansion passes true. The presenter's reply returns to putData with
                // that same position.
                getP().getMoreData(testListBeans.get(fatherposition).getCid(), fatherposition, false, ttype);
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only tiku_status is reset; tiku_url and free_topic keep their last values.
        tiku_status = "";
        RxBus.getDefault().unregister(this);
    }

    /**
     * 点击事件
     *
     * @param view View
     */
    @OnClick({R.id.cfatesthome_tv_back, R.id.cfatesthome_tv_zujuan, R.id.cfatesthome_tv_kaoshi, R.id.cfatesthome_tv_sc, R.id.cfatesthome_tv_wrong})
    public void onClick(View view) {
        // Each button passes cid and ttype. The exam button adds type 2, and the favourites and
        // wrong-answer buttons open CfaDoTestActivity with type 4 and 5.
        switch (view.getId()) {

            case R.id.cfatesthome_tv_back:                              // 返回按钮
                finish();
                break;


            case R.id.cfatesthome_tv_zujuan:
                Router.newIntent(this).to(CfaZujuanActivity.class)
                        .putInt("cid", cid)
                        .putInt("ttype", ttype)
                        .launch();
                break;
            case R.id.cfatesthome_tv_kaoshi:                            // 考试按钮
                Router.newIntent(this).to(CfaExaminationActivity.class)
                        .putInt("cid", cid)
                        .putInt("ttype", ttype)
                        .putInt("type", 2)
                        .launch();
                break;
            case R.id.cfatesthome_tv_sc:                                // 收藏按钮
                Router.newIntent(this).to(CfaDoTestActivity.class)
                        .putInt("type", 4)
                        .putInt("ttype", ttype)
                        .putInt("cid", cid)
                        .launch();
                break;
            case R.id.cfatesthome_tv_wrong:                             // 错题按钮
                Router.newIntent(this).to(CfaDoTestActivity.class)
                        .putInt("type", 5)
                        .putInt("ttype", ttype)
                        .putInt("cid", cid)
                        .launch();
                break;
        }
    }

    @Override
    public CfaTestHomePresenter newP() {
        // 创建CfaTestHomePresenter实例
        return new CfaTestHomePresenter();
    }

    /**
     * 填充数据  Presenter回调
     *
     * @param datalist JSONArray    科目数据
     */
    public void putData(JSONArray datalist, int fatherposition, String url, JSONArray shutiliang,String tiku_status,String tiku_url) throws JSONException {

        // Child reply: each JSON element is turned back into text and parsed into a TestListBean.
        if (fatherposition > -1) {                              // 如果有退出位置  即子布局退出页面
            List<TestListBean> sontestListBeans = new ArrayList<>();
            for (int j = 0; j < datalist.length(); j++) {
                sontestListBeans.add(GsonHelper.getGson().fromJson(datalist.get(j).toString(), TestListBean.class));
            }

            // 有数据 先清空旧数据
            if (testListBeans.get(fatherposition).getChild() != null) {
                testListBeans.get(fatherposition).getChild().clear();
            }
            testListBeans.get(fatherposition).setChild(sontestListBeans);
            // Rebinding every parent row rebuilds each nested adapter from getChild(), so the new
            // children appear under the right row.
            adapter.notifyDataSetChanged();
        } else {
            // The parameter hides the static of the same name, so the class-qualified name is
            // needed to write the static. A null status leaves both statics unchanged.
            if (tiku_status!=null){
                CfaTestHomeActivity.tiku_status = tiku_status;              // 记录题库状态
                CfaTestHomeActivity.tiku_url = tiku_url;
                if (ttype == 3){
                    // For ttype 3, a status of "1" is recorded as "3". Other values are stored
                    // unchanged. The FRM overlay opens FrmTestHomeActivity.tiku_url.
                    FrmTestHomeActivity.tiku_url = tiku_url;
                    if (tiku_status.equals("1")){
                        CfaTestHomeActivity.tiku_status ="3";
                    }

                }
            }



            // The banner image comes from the url in the presenter's reply.
            GlideUtils.show(this, iv_banner, url);


            for (int i = 0; i < datalist.length(); i++) {
                testListBeans.add(GsonHelper.getGson().fromJson(datalist.get(i).toString(), TestListBean.class));
            }
            // The outer adapter is created on the first top-level reply only. Later replies only
            // refresh it over the same testListBeans list.
            if (adapter == null) {
                xRecyclerView.setAdapter(adapter = new CommonAdapter<TestListBean>(this, R.layout.item_cfa_list_father, testListBeans) {
                    @Override
                    public void convert(ViewHolder fatherholder, final TestListBean fathertestListBean) {
                        // 1级目录
                        fatherholder.setText(R.id.item_cfa_list_father_tv_name, fathertestListBean.getName());
                        // A fixed label is joined with getT_num, so a subject with 120 questions
                        // shows the label followed by 120.
                        fatherholder.setText(R.id.item_cfa_list_father_tv_num, "\u603b\u9898\u6570\uff1a" + fathertestListBean.getT_num());
                        // isCheck is the row's expanded flag. It picks the icon, shows the divider
                        // and, below, shows or hides the nested list.
                        fatherholder.setImageResource(R.id.item_cfa_list_father_tv_tag, fathertestListBean.isCheck() ? R.drawable.ic_remove_black_24dp : R.drawable.ic_add_black_24dp);
                        fatherholder.setVisible(R.id.item_cfa_list_father_view_line, fathertestListBean.isCheck());
                        fatherholder.setOnClickListener(R.id.item_cfa_list_father_clayout, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The flag is flipped and the list redrawn before any request, so
                                // the row expands at once, even before its children arrive.
                                fathertestListBean.setCheck(!fathertestListBean.isCheck());
                                adapter.notifyDataSetChanged();
                                // 第一次点击 需加载子目录数据
                                if (fathertestListBean.getChild() == null) {
                                    // getChild() stays null until putData fills it for this
                                    // position. Clicking again before the reply arrives sends
                                    // another request.
                                    getP().getMoreData(fathertestListBean.getCid(), fatherholder.getmPosition(), true, ttype);
                                }
                            }
                        });

                        // 2级目录
                        XRecyclerView sonxRecyclerView = fatherholder.getView(R.id.item_cfa_list_father_xrlv);
                        // The nested list is rebuilt on every bind of the parent row, with a fresh
                        // adapter over fathertestListBean.getChild().
                        sonxRecyclerView.setVisibility(fathertestListBean.isCheck() ? View.VISIBLE : View.GONE);
                        sonxRecyclerView.verticalLayoutManager(CfaTestHomeActivity.this);

                        sonxRecyclerView.setAdapter(new CommonAdapter<TestListBean>(CfaTestHomeActivity.this, R.layout.item_cfa_list_son, fathertestListBean.getChild()) {
                            @Override
                            public void convert(ViewHolder holder, final TestListBean testListBean) {
                                holder.setText(R.id.item_cfa_list_son_tv_name, testListBean.getName());
                                holder.setText(R.id.item_cfa_list_son_tv_num, "\u603b\u9898\u91cf\uff1a" + testListBean.getT_num());
                                // The click label is shown and the lock hidden first, because
                                // status 4 flips both and a recycled row may still carry the
                                // locked state.
                                holder.setVisible(R.id.item_cfa_list_son_tv_click, true);
                                holder.setVisible(R.id.item_cfa_list_son_iv_lock, false);
                                // 1:开始做题 2:继续做题 3:查看报告 4:锁定
                                if (testListBean.getStatus() == 1) {
                                    holder.setText(R.id.item_cfa_list_son_tv_click, "\u5f00\u59cb\u505a\u9898");
                                    holder.setTextColorRes(R.id.item_cfa_list_son_tv_click, R.color.main_color);
                                    holder.setBackgroundRes(R.id.item_cfa_list_son_tv_click, R.mipmap.ic_cfalist_tag1);
                                } else if (testListBean.getStatus() == 2) {
                                    holder.setText(R.id.item_cfa_list_son_tv_click, "\u7ee7\u7eed\u505a\u9898");
                                    holder.setTextColorRes(R.id.item_cfa_list_son_tv_click, R.color.white);
                                    holder.setBackgroundRes(R.id.item_cfa_list_son_tv_click, R.mipmap.ic_cfalist_tag2);
                                } else if (testListBean.getStatus() == 3) {
                                    holder.setText(R.id.item_cfa_list_son_tv_click, "\u67e5\u770b\u62a5\u544a");
                                    holder.setTextColorRes(R.id.item_cfa_list_son_tv_click, R.color.test_ju);
                                    holder.setBackgroundRes(R.id.item_cfa_list_son_tv_click, R.mipmap.ic_cfalist_tag3);
                                } else if (testListBean.getStatus() == 4) {
                                    holder.setVisible(R.id.item_cfa_list_son_tv_click, false);
                                    holder.setVisible(R.id.item_cfa_list_son_iv_lock, true);
                                }

                                holder.setOnClickListener(R.id.item_cfa_list_son_tv_click, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A locked child does nothing when clicked.
                                        if (testListBean.getStatus() == 4) {                 // 锁定
                                            return;
                                        }
                                        // The parent row's adapter position is saved so that
                                        // onActivityResult can reload that row on return.
                                        CfaTestHomeActivity.this.fatherposition = fatherholder.getmPosition();           // 记录退出时位置
                                        free_topic = testListBean.getFree_topic();        // 记录免费试做标记
                                        // Status 3 opens the report by report_id. Any other status
                                        // is passed as "type" to CfaDoTestActivity along with the
                                        // child's own cid. Both use request code 100.
                                        if (testListBean.getStatus() == 3) {                 // 查看报告
                                            Router.newIntent(CfaTestHomeActivity.this).to(CfaReportActivity.class)
                                                    .putInt("report_id", testListBean.getReport_id())
                                                    .putInt("ttype", ttype)
                                                    .requestCode(100)
                                                    .launch();
                                        } else {                                        // 开始做题或继续做题
                                            Router.newIntent(CfaTestHomeActivity.this).to(CfaDoTestActivity.class)
                                                    .putInt("type", testListBean.getStatus())
                                                    .putInt("cid", testListBean.getCid())
                                                    .putInt("ttype", ttype)
                                                    .requestCode(100)
                                                    .launch();
                                        }
                                    }
                                });


                                // 分隔线
                                if (testListBean != null) {
                                    // The bottom line is shown only on the last child. With 3
                                    // children, only position 2 (3 - 1) shows it.
                                    holder.setVisible(R.id.item_cfa_list_son_view_line_bottom, holder.getmPosition() == (fathertestListBean.getChild().size() - 1));
                                }
                            }
                        });


                    }
                });
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Neither requestCode nor resultCode is checked, so any result leads to a reload of the
        // row in fatherposition.
        super.onActivityResult(requestCode, resultCode, data);

        // 延迟刷新最近打开的子目录
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // The wait runs on a new thread so the main thread is not blocked. The reload
                    // itself is handed back through the handler.
                    sleep(500);
                    handler.sendEmptyMessage(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public int getLayoutId() {
        // Supplies the layout that holds every view id bound in CfaTestHomeActivity_ViewBinding.
        return R.layout.activity_cfatesthome;
    }
}
