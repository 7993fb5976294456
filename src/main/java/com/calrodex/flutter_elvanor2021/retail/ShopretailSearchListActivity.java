/*
 * Lets the user search retail course items by keyword, list them, open an item's detail page, and
 * share or copy a link to an item. A keyword submitted with the keyboard's search action, or an
 * empty keyword after the field's clear icon is tapped, goes to the presenter through getData.
 * putData takes a JSON object whose "list" array becomes the rows. One ShareAction built in
 * initShare serves the whole screen: it starts with an invitation-link callback, and each row's
 * buy-now button swaps in a callback for that row's item before opening the board.
 */
package com.calrodex.flutter_elvanor2021.retail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.calrodex.flutter_elvanor2021.HtmlActivity;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.javabean.ShopListBean2;
import com.calrodex.flutter_elvanor2021.presenter.retail.ShopretailSearchPreseneter;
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

public class ShopretailSearchListActivity extends XActivity<ShopretailSearchPreseneter> implements TextView.OnEditorActionListener{
    @BindView(R.id.shoplist_rlv)
    XRecyclerView recyclerView;
    private CommonAdapter adapter;
    private ShareAction mShareAction;
    private UMShareListener mShareListener;
    @BindView(R.id.shoplist_drl)
    DrawerLayout drawerLayout;
    @BindView(R.id.shopsearch_et)
    EditText et_search;
    /**
     * Last submitted search text; starts empty and is reset to empty when the clear icon is
     * tapped.
     */
    private String keywords="";
    /**
     * Backing rows for the adapter, built over this same final list once and then cleared and
     * refilled in place on every putData.
     */
    private final List<ShopListBean2> shopListBean2s = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopsearchlist;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs first so mShareAction exists before any row's buy-now button can be bound or
        // tapped.
        initShare();
        recyclerView.verticalLayoutManager(this);
        et_search.setOnEditorActionListener(this);
        // Tapping the right-hand drawable clears the search and reloads
        et_search.setOnTouchListener((v, event) -> {
            // Index 2 of the compound drawables is the right-hand one; without it there is no
            // clear icon to hit-test.
            Drawable drawable = et_search.getCompoundDrawables()[2];
            if (drawable == null) return false;
            if (event.getAction() != MotionEvent.ACTION_UP) return false;
            // Hit-tests the drawable's area at the right edge, e.g. width 600, right padding 20
            // and a 48-wide icon accept taps with x above 532.
            if (event.getX() > et_search.getWidth() - et_search.getPaddingRight() - drawable.getIntrinsicWidth()) {
                et_search.setText("");
                keywords="";
                getP().getData(keywords);
            }
            // Returns false even after clearing, so the EditText still handles the touch for focus
            // and cursor placement.
            return false;
        });
    }


    @OnClick({R.id.search_iv_back})
    public void OnClick(View view) {
        if (view.getId()== R.id.search_iv_back){
            this.finish();
        }
    }

    @Override
    public ShopretailSearchPreseneter newP() {
        return new ShopretailSearchPreseneter();
    }

    public void putData(JSONObject object) throws Exception{
        shopListBean2s.clear();
        // Throws if the object has no "list" array, and the exception leaves putData before the
        // rows change further.
        JSONArray jsonArray = object.getJSONArray("list");
        for (int i = 0;i<jsonArray.length();i++){
            // Each element is turned back into a JSON string and parsed by Gson into one row bean.
            ShopListBean2 shopListBean2 = GsonHelper.getGson().fromJson(jsonArray.get(i).toString(),ShopListBean2.class);
            shopListBean2s.add(shopListBean2);
        }
        // The adapter, item click handler and load-more view are set up only on the first call;
        // later calls just refresh the same list.
        if (adapter==null){
            recyclerView.setAdapter(adapter = new CommonAdapter<ShopListBean2>(this, R.layout.item_shoplist_retail,shopListBean2s) {
                @Override
                public void convert(ViewHolder holder, ShopListBean2 shopListBean2) {
                    holder.setText(R.id.item_shoplist_tv_name,shopListBean2.getName());
                    holder.setText(R.id.item_shoplist_tv_time,"共"+shopListBean2.getCourse_count()+"课时");
                    holder.setText(R.id.item_shopliset_tv_price,"￥"+shopListBean2.getPrice());
                    holder.setText(R.id.item_shoplist_tv_buynow,"赚￥"+shopListBean2.getShare_price());
                    // A missing image object or URL throws here; any exception falls back to
                    // loading an empty string so the row still gets a load request.
                    try{
                        Glide.with(ShopretailSearchListActivity.this).load(shopListBean2.getCombo_image().getUrl_m()).into((ImageView) holder.getView(R.id.item_shoplist_iv));
                    }catch (Exception e){
                        Glide.with(ShopretailSearchListActivity.this).load("").into((ImageView) holder.getView(R.id.item_shoplist_iv));
                    }
                    holder.setOnClickListener(R.id.item_shoplist_tv_buynow, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Replaces the shared board's callback with one bound to this row's
                            // item, so after any buy-now tap the invitation callback from
                            // initShare is no longer in place.
                            mShareAction
                                    .setShareboardclickCallback(new ShareBoardlistener() {
                                        @Override
                                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                            // Matches the label given to the extra button added in
                                            // initShare, telling copy-link apart from a platform
                                            // choice.
                                            if (snsPlatform.mShowWord.equals("复制链接")){
//                                                分享按钮的点击事件
                                                ToastUtils.showShort("复制链接");
                                                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                                // The copied link carries both the item's coid and
                                                // the stored userId, as does the shared link below.
                                                cmb.setPrimaryClip(ClipData.newPlainText("Label","http://shop.example/combo/order/combo_detail/coid/"+shopListBean2.getCoid()+"/pid/"+ SPUtils.getInstance().getString("userId")));
                                            }else {
                                                // The shared page link carries this item's coid and
                                                // the stored userId, the same link the copy branch
                                                // puts on the clipboard.
                                                UMWeb web = new UMWeb("http://shop.example/combo/order/combo_detail/coid/"+shopListBean2.getCoid()+"/pid/"+ SPUtils.getInstance().getString("userId"));
                                                web.setTitle(""+shopListBean2.getName());//标题
                                                web.setDescription("快来买星学课程！！");//描述
                                                new ShareAction(ShopretailSearchListActivity.this)
                                                        .withMedia(web)
                                                        .setPlatform(share_media)
                                                        .setCallback(mShareListener)
                                                        .share();
                                            }
                                        }
                                    }).open();
                        }
                    });
                }
            });

            adapter.setOnItemClickListener(new OnItemClickListener<ShopListBean2>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, ShopListBean2 data, int position) {
                    // One specific item name is routed with a fixed id of 3, a fixed coid in the
                    // URL and TYPE_SHOP2 instead of its own coid and TYPE_SHOP.
                    if (data.getName().equals("测试套餐（勿拍）")){
                        Router.newIntent(ShopretailSearchListActivity.this)
                                .to(HtmlActivity.class)
                                .putInt("id",3)
                                .putString("url","http://shop.example/combo/order/combo_detailfen/coid/3")
                                .putInt("type",HtmlActivity.TYPE_SHOP2)
                                .putString("title",data.getName())
                                .launch();
                    }else {
                        Router.newIntent(ShopretailSearchListActivity.this)
                                .to(HtmlActivity.class)
                                .putInt("id",data.getCoid())
                                .putString("url","http://shop.example/combo/order/combo_detailfen/coid/"+data.getCoid())
                                .putInt("type",HtmlActivity.TYPE_SHOP)
                                .putString("title",data.getName())
                                .launch();
                    }
                }
            });
            recyclerView.useDefLoadMoreView();
        }else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the share listener and the one ShareAction used by the screen, showing six platforms
     * plus a copy-link button.
     */
    private void initShare() {
        mShareListener = new CustomShareListener(this);
        mShareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("复制链接", "复制链接", "umeng_socialize_copyurl", "umeng_socialize_copyurl")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // In this default callback the copy-link button only shows a toast and
                        // copies nothing.
                        if (snsPlatform.mShowWord.equals("复制链接")){
//                                                分享按钮的点击事件
                            ToastUtils.showShort("复制链接按钮");
                        }else {
                            // The default share is an invitation page keyed only by the stored
                            // userId, not by any item.
                            UMWeb web = new UMWeb("http://shop.example/index/user/loading_demo?user_id="+SPUtils.getInstance().getString("userId"));
                            web.setTitle("邀请活动标题");//标题
                            web.setDescription("邀请活动内容");//描述
                            new ShareAction(ShopretailSearchListActivity.this)
                                    .withMedia(web)
                                    .setPlatform(share_media)
                                    .setCallback(mShareListener)
                                    .share();
                        }
                    }
                });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH){
            KeyboardUtils.hideSoftInput(this);
            // Stores the submitted text so the field and keywords agree; an empty field sends an
            // empty keyword.
            keywords = et_search.getText().toString();
            getP().getData(keywords);
        }
        return true;
    }
}
