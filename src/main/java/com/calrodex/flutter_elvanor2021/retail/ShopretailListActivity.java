/*
 * Shows a list of retail course combos for the category id passed in the intent, and lets the user
 * sort it, filter it by level from a right-hand drawer, open an item's detail page or share its
 * link. Every request goes through getP().getData(cid, lid, key), and putData takes a JSON
 * response, refills the shared item list and builds the list adapter on its first call only. Each
 * row's earn button reuses the one mShareAction made in initShare, swapping in a callback that
 * builds a link from the item's coid and the stored userId. The drawer's level radios only set
 * lid, and the confirm button issues the filtered request.
 */
package com.calrodex.flutter_elvanor2021.retail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.GsonHelper;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xdroidmvp.recyclerview.click.OnItemClickListener;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.calrodex.flutter_elvanor2021.HtmlActivity;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.javabean.ShopListBean2;
import com.calrodex.flutter_elvanor2021.javabean.ShoplistCateBean;
import com.calrodex.flutter_elvanor2021.presenter.retail.ShopretailListPreseneter;
import com.calrodex.flutter_elvanor2021.utils.CustomShareListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopretailListActivity extends XActivity<ShopretailListPreseneter> {

    /**
     * Backing list for the course adapter; putData clears and refills this same instance, so the
     * adapter built once can be refreshed with notifyDataSetChanged.
     */
    private final List<ShopListBean2> shopListBean2s = new ArrayList<>();
    private CommonAdapter adapter;
    @BindView(R.id.shoplist_rlv)
    XRecyclerView recyclerView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The category id comes from the intent and is 0 if the extra is absent; confirm reloads only
     * when it is non-zero.
     */
    private int cid;
    /**
     * The selected level id, 0 by default; drawer radio clicks set it and reset puts it back to 0.
     */
    private int lid;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbar.setTitle(getIntent().getStringExtra("title") + "课程");
        cid = getIntent().getIntExtra("cid", 0);
        setSupportActionBar(toolbar);
        constraintLayout.setVisibility(View.GONE);

        // Must run before any row click, because row buttons call setShareboardclickCallback and
        // open on the mShareAction built here.
        initShare();

        // Works only because setSupportActionBar ran above; before that call getSupportActionBar
        // returns null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //初始化侧滑框
        //课程类目
        recyclerView_cid.gridLayoutManager(this, 3);
        recyclerView_cid.horizontalDivider(R.color.translucent, R.dimen.dp_10);
        //阶段等级
        recyclerView_lid.gridLayoutManager(this, 3);
        recyclerView_lid.horizontalDivider(R.color.translucent, R.dimen.dp_10);

        recyclerView.verticalLayoutManager(this);

        // The first load passes no sort key, with lid still at its default 0.
        getP().getData(cid, lid, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shoplist;
    }

    @Override
    public ShopretailListPreseneter newP() {
        return new ShopretailListPreseneter();
    }

    @BindView(R.id.shoplist_tv1)
    TextView tv_xl;
    @BindView(R.id.shoplist_tv2)
    TextView tv_zx;
    @BindView(R.id.shoplist_drl)
    DrawerLayout drawerLayout;

    @BindView(R.id.shoplist_clayout)
    ConstraintLayout constraintLayout;

    @BindView(R.id.shoplist_drawerlayout_xrlv1)
    XRecyclerView recyclerView_cid;
    /**
     * Backing list for the level radios in the drawer's second list.
     */
    private final List<ShoplistCateBean.LevelsBean> levelsBeans = new ArrayList<>();
    private CommonAdapter lid_adapter;
    private CommonAdapter cid_adapter;
    @BindView(R.id.shoplist_drawerlayout_xrlv2)
    XRecyclerView recyclerView_lid;

    /**
     * Replaces the whole course list with the response's "list" array, parsing each element with
     * Gson into ShopListBean2. If "list" is missing, a JSONException is thrown after the old items
     * are already cleared. For example, a response with 3 elements leaves exactly those 3 items,
     * however many were there before. The first call builds both adapters and the click handlers,
     * and later calls only notify the course adapter.
     */
    public void putData(JSONObject response) throws Exception {
        shopListBean2s.clear();
        JSONArray jsonArray = response.getJSONArray("list");
        for (int index = 0; index < jsonArray.length(); index++) {
            ShopListBean2 shopListBean2 = GsonHelper.getGson().fromJson(jsonArray.get(index).toString(), ShopListBean2.class);
            shopListBean2s.add(shopListBean2);
        }


        // The adapter is null only on the first response; later responses reuse it and notify
        // after the refill above.
        if (adapter == null) {
            recyclerView.setAdapter(adapter = new CommonAdapter<ShopListBean2>(this, R.layout.item_shoplist_retail, shopListBean2s) {
                @Override
                public void convert(ViewHolder holder, final ShopListBean2 shopListBean2) {
                    holder.setText(R.id.item_shoplist_tv_name, shopListBean2.getName());
                    holder.setText(R.id.item_shoplist_tv_time, "共" + shopListBean2.getCourse_count() + "课时");
                    holder.setText(R.id.item_shopliset_tv_price, "￥" + shopListBean2.getPrice());
                    // The earn label shows the item's share price, and the same view starts
                    // sharing below.
                    holder.setText(R.id.item_shoplist_tv_buynow, "赚￥" + shopListBean2.getShare_price());
                    try {
                        // Any exception while reading the image URL, such as a null combo image,
                        // falls back to loading an empty string so the row still binds.
                        Glide.with(ShopretailListActivity.this).load(shopListBean2.getCombo_image().getUrl_m()).into((ImageView) holder.getView(R.id.item_shoplist_iv));
                    } catch (Exception e) {
                        Glide.with(ShopretailListActivity.this).load("").into((ImageView) holder.getView(R.id.item_shoplist_iv));
                    }

                    holder.setOnClickListener(R.id.item_shoplist_tv_buynow, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Replaces the board callback on the shared mShareAction at every
                            // click, so the board acts on the row tapped last and no longer uses
                            // the invite-link callback set in initShare.
                            mShareAction.setShareboardclickCallback(new ShareBoardlistener() {
                                @Override
                                public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                    // The custom button added in initShare is matched by its
                                    // display text, and it copies the link to the clipboard
                                    // instead of sharing to a platform.
                                    if (snsPlatform.mShowWord.equals("复制链接")) {
                                        ToastUtils.showShort("复制链接");
                                        //获取剪贴板管理器：
                                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
                                        ClipData mClipData = ClipData.newPlainText("Label", "http://shop.example/combo/order/combo_detail/coid/" + shopListBean2.getCoid() + "/pid/" + SPUtils.getInstance().getString("userId"));
// 将ClipData内容放到系统剪贴板里。
                                        cm.setPrimaryClip(mClipData);
                                    } else {
                                        // Builds the same link as the copy branch, from the item's
                                        // coid followed by the stored userId.
                                        UMWeb web = new UMWeb("http://shop.example/combo/order/combo_detail/coid/" + shopListBean2.getCoid() + "/pid/" + SPUtils.getInstance().getString("userId"));
                                        web.setTitle(shopListBean2.getName() + "");//标题
                                        web.setDescription("快来买星河课程！！");//描述

                                        // A new ShareAction sends to the platform chosen on the
                                        // board and reports results to mShareListener.
                                        new ShareAction(ShopretailListActivity.this).withMedia(web)
                                                .setPlatform(share_media)
                                                .setCallback(mShareListener).share();
                                    }
                                }
                            });

                            mShareAction.open();

                        }
                    });

                }
            });
            // Tapping elsewhere on the row opens HtmlActivity on a detail URL keyed by coid only;
            // unlike the share link, it carries no userId.
            adapter.setOnItemClickListener(new OnItemClickListener<ShopListBean2>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, ShopListBean2 data, int position) {
                    Router.newIntent(ShopretailListActivity.this)
                            .to(HtmlActivity.class)
                            .putInt("type", 0)
                            .putString("url", "http://shop.example/combo/order/combo_detailfen/coid/" + data.getCoid())
                            .launch();
                }
            });
            recyclerView.useDefLoadMoreView();
        } else {
            adapter.notifyDataSetChanged();
        }


        // The level adapter is attached once, on the first response, over levelsBeans.
        if (lid_adapter == null) {
            recyclerView_lid.setAdapter(lid_adapter = new CommonAdapter<ShoplistCateBean.LevelsBean>(this, R.layout.item_shoplistcate, levelsBeans) {
                @Override
                public void convert(ViewHolder holder, final ShoplistCateBean.LevelsBean shoplistCateBean) {
                    holder.setText(R.id.item_shoplist_rb, shoplistCateBean.getLevel());
                    holder.setOnClickListener(R.id.item_shoplist_rb, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Radios in separate rows share no group, so the click unchecks every
                            // visible row's radio and then checks the tapped one, keeping the
                            // choice exclusive.
                            for (int index = 0; index < recyclerView_lid.getChildCount(); index++) {
                                ((RadioButton) recyclerView_lid.getChildAt(index).findViewById(R.id.item_shoplist_rb)).setChecked(false);
                            }

                            ((RadioButton) recyclerView_lid.getChildAt(holder.getmPosition()).findViewById(R.id.item_shoplist_rb)).setChecked(true);
                            // Only records the level; nothing is fetched until the confirm button.
                            lid = shoplistCateBean.getLid();
                        }
                    });
                }
            });
        }
    }

    /**
     * Handles the two sort tabs, drawer reset, confirm and drawer open. Each tab bolds itself,
     * greys the other, and re-requests with "sort" or "time" while keeping the current cid and
     * lid.
     */
    @OnClick({R.id.shoplist_tv1, R.id.shoplist_tv2, R.id.shoplist_tv_reset, R.id.shoplist_tv_queren, R.id.shoplist_tv_sx})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.shoplist_tv1:
                tv_xl.setTextColor(getResources().getColor(R.color.gray_33));
                tv_xl.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_zx.setTextColor(getResources().getColor(R.color.gray_66));
                tv_zx.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                getP().getData(cid, lid, "sort");
                break;
            case R.id.shoplist_tv2:
                tv_zx.setTextColor(getResources().getColor(R.color.gray_33));
                tv_zx.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_xl.setTextColor(getResources().getColor(R.color.gray_66));
                tv_xl.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                getP().getData(cid, lid, "time");
                break;
            case R.id.shoplist_tv_reset:
                // Reset clears lid and the visible radios but does not reload; the next confirm or
                // tab click sends lid 0.
                lid = 0;
                for (int index = 0; index < recyclerView_lid.getChildCount(); index++) {
                    ((RadioButton) recyclerView_lid.getChildAt(index).findViewById(R.id.item_shoplist_rb)).setChecked(false);
                }
                break;
            case R.id.shoplist_tv_queren:
                // Confirm requests again only when an intent supplied a non-zero cid; the drawer
                // closes in both cases.
                if (cid != 0)
                    getP().getData(cid, lid, null);
                drawerLayout.closeDrawers();
                break;
            case R.id.shoplist_tv_sx:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
        }
    }


    /**
     * Both are built in initShare and shared by every row's earn button.
     */
    private UMShareListener mShareListener;
    private ShareAction mShareAction;

    /**
     * Sets up the share board with six platforms plus a custom copy-link button. Its default
     * callback shares an invite link carrying userId and only shows a toast for the copy button.
     * Each row click replaces this callback before opening the board.
     */
    private void initShare() {
        mShareListener = new CustomShareListener(this);

        //自定义面板的点击事件
        mShareAction = new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.SINA,
                        SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("复制链接", "复制链接", "umeng_socialize_copyurl", "umeng_socialize_copyurl").
                        setShareboardclickCallback(new ShareBoardlistener() {
                            @Override
                            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                if (snsPlatform.mShowWord.equals("复制链接")) {
                                    ToastUtils.showShort("复制链接按钮");
                                } else {
                                    UMWeb web = new UMWeb("http://shop.example/index/user/loading_demo?user_id=" + SPUtils.getInstance().getString("userId"));
                                    web.setTitle("邀请活动标题");//标题
                                    web.setDescription("邀请活动内容");//描述

                                    new ShareAction(ShopretailListActivity.this).withMedia(web)
                                            .setPlatform(share_media)
                                            .setCallback(mShareListener).share();
                                }
                            }
                        });
    }
}
