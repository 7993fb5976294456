/*
 * Drives a retail shop home screen made of three parts: a pull-to-refresh list of categories,
 * where each row holds a horizontal strip of course items; an image carousel; and a vertically
 * scrolling notice ticker. initData wires the views and asks the presenter for banner and list
 * data. putBanner and putData take the loaded JSON and refill the backing lists in place. Item
 * rows open a detail page or a shared share board, and that board's click callback is replaced per
 * item so the chosen platform shares that item's link, tagged with the stored user id. Header
 * buttons route through OnClick to other screens.
 */
package com.calrodex.flutter_elvanor2021.retail.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.GsonHelper;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.calrodex.flutter_elvanor2021.HtmlActivity;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.javabean.BannerBean;
import com.calrodex.flutter_elvanor2021.javabean.NoticeBean;
import com.calrodex.flutter_elvanor2021.javabean.ShoplistBean;
import com.calrodex.flutter_elvanor2021.presenter.retail.RetailShopPresenter;
import com.calrodex.flutter_elvanor2021.retail.AgentShareActivity;
import com.calrodex.flutter_elvanor2021.retail.MsgHtmlActivity;
import com.calrodex.flutter_elvanor2021.retail.RenzhengActivity;
import com.calrodex.flutter_elvanor2021.retail.RetailMsgActivity;
import com.calrodex.flutter_elvanor2021.retail.ShopretailListActivity;
import com.calrodex.flutter_elvanor2021.retail.ShopretailSearchListActivity;
import com.calrodex.flutter_elvanor2021.utils.CustomShareListener;
import com.calrodex.flutter_elvanor2021.utils.GlideImageLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopretailFragment extends XLazyFragment<RetailShopPresenter> {

    @BindView(R.id.fragment_shopretail_xlv)
    XRecyclerView xRecyclerView;
    @BindView(R.id.fragment_shop_swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.fragment_shopretail_banner)
    Banner banner;
    @BindView(R.id.vertical_text)
    VerticalTextview verticalTextview;
    /**
     * Reports share results for every share started here; it is created in initShare, so it must
     * exist before any share runs.
     */
    UMShareListener mShareListener;
    /**
     * One share board reused by the invite flow and by every item's share button; whichever click
     * callback was set last is the one that runs.
     */
    ShareAction mShareAction;


    /**
     * Stays null until the first putData; that null check decides between building the adapter and
     * only refreshing it.
     */
    private CommonAdapter adapter;
    /**
     * This list instance is handed to the outer adapter once, then cleared and refilled on each
     * load rather than replaced.
     */
    private final List<ShoplistBean> cateBeans = new ArrayList<>();
    /**
     * Filled in step with images, so a carousel position indexes the same banner here.
     */
    private final List<BannerBean> bannerBeans = new ArrayList<>();
    /**
     * Filled in step with tips, so a ticker position indexes the same notice here.
     */
    private final List<NoticeBean> noticeBeans = new ArrayList<>();
    private final List<String> images = new ArrayList<>();
    private final ArrayList<String> tips = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shopretail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        //分类列表数据
        xRecyclerView.verticalLayoutManager(getContext());


        // Runs before any data loads, so mShareAction and mShareListener exist before an item's
        // share button can be tapped.
        initShare();

        // A pull reloads both sources, but only putData stops the spinner, so a banner-only reply
        // leaves it spinning.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getP().getBanner();
                getP().getList();
            }
        });

        verticalTextview.setText(14, 3, getResources().getColor(R.color.gray_66));
        verticalTextview.setTextStillTime(8000);
        verticalTextview.setAnimTime(500);
        // The position is valid in noticeBeans because tips and noticeBeans are built together in
        // putBanner; the id is sent as a string through concatenation.
        verticalTextview.setOnItemClickListener(position -> {
            Router.newIntent(getActivity())
                    .to(MsgHtmlActivity.class)
                    .putString("msg_id", noticeBeans.get(position).getMsg_id() + "")
                    .launch();
        });

        // First load; later loads come only from pull-to-refresh.
        getP().getBanner();
        getP().getList();
    }

    @OnClick({R.id.shopretail_iv_msg, R.id.shopretail_iv_right,
            R.id.fragment_shopretail_left, R.id.fragment_shopretail_right, R.id.fragment_shopretail_right4, R.id.tv_search, R.id.fragment_shopretail_left3})
    public void OnClick(View view) {
        switch (view.getId()) {
            // Both ids lead to the same chat web page.
            case R.id.fragment_shopretail_left:
            case R.id.fragment_shopretail_right:
                Router.newIntent(getActivity())
                        .to(HtmlActivity.class)
                        .putString("url", "http://p.qiao.baidu.com/cps/chat?siteId=YOUR_SITE_ID&userId=YOUR_USER_ID&cp=web&cr=&cw=Mobile")
                        .launch();
                break;
            case R.id.shopretail_iv_msg:
                Router.newIntent(getActivity())
                        .to(RetailMsgActivity.class)
                        .launch();
                break;
            case R.id.tv_search:
                Router.newIntent(getActivity())
                        .to(ShopretailSearchListActivity.class)
                        .launch();
                break;
            case R.id.fragment_shopretail_left3:
                Router.newIntent(getActivity())
                        .to(RenzhengActivity.class)
                        .launch();
                break;
            case R.id.fragment_shopretail_right4:
                Router.newIntent(getActivity())
                        .to(AgentShareActivity.class)
                        .launch();
                break;

        }
    }

    @Override
    public RetailShopPresenter newP() {
        return new RetailShopPresenter();
    }


    /**
     * Rebuilds the category rows from a JSON array: it stops the refresh spinner, parses each
     * element into a ShoplistBean, then builds or refreshes the adapter; a parse failure is thrown
     * to the caller after the list has already been cleared.
     */
    public void putData(JSONArray jsonArray) throws Exception {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        cateBeans.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            // Each element is turned back into a JSON string and parsed with Gson; an empty array
            // leaves no rows.
            cateBeans.add(GsonHelper.getGson().fromJson(jsonArray.get(i).toString(), ShoplistBean.class));
        }
        // The first call builds the adapter over cateBeans; later calls only notify it, because
        // the list it was given has been refilled in place.
        if (adapter == null) {
            xRecyclerView.setAdapter(adapter = new CommonAdapter<ShoplistBean>(getContext(), R.layout.item_shopretail, cateBeans) {
                @Override
                public void convert(ViewHolder holder, ShoplistBean cateBean) {
                    // The header is the category name followed by a fixed suffix.
                    holder.setText(R.id.item_shopretail_tv_title, cateBean.getCate() + "热门课程推荐");

                    XRecyclerView xlv = holder.getView(R.id.item_shop_xlv);
                    // The "more" button opens the full list for this category, passing its cid and
                    // its name as the title.
                    holder.setOnClickListener(R.id.item_shopretail_tv_more, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Router.newIntent(getActivity())
                                    .to(ShopretailListActivity.class)
                                    .putInt("cid", cateBean.getCid())
                                    .putString("title", cateBean.getCate())
                                    .launch();
                        }
                    });
                    xlv.horizontalLayoutManager(getContext());
                    // A new child adapter is built every time a category row is bound, over that
                    // category's own item list.
                    CommonAdapter adapter_son = new CommonAdapter<ShoplistBean.ListBean>(getContext(), R.layout.item_shopretail_son, cateBean.getList()) {
                        @Override
                        public void convert(ViewHolder holder, ShoplistBean.ListBean listBean) {
                            //设置Item数据
                            Glide.with(ShopretailFragment.this.getContext()).load(listBean.getCombo_image()).into((ImageView) holder.getView(R.id.item_shop_son_iv));
                            holder.setText(R.id.item_shop_son_tv_name, listBean.getName());
                            // The price gets a currency sign in front; the buyer count and the
                            // share reward get fixed text.
                            holder.setText(R.id.item_shop_son_tv_price, "￥" + listBean.getPrice());
                            holder.setText(R.id.item_shop_son_tv_count, listBean.getBuy_count() + "人已购买");
                            holder.setText(R.id.item_shopretail_tv_share, "赚 ￥" + listBean.getShare_price());

                            // Each tap swaps the shared board's callback for one bound to this
                            // item and then opens the board, so the invite callback from initShare
                            // stops running after the first item share.
                            holder.setOnClickListener(R.id.item_shopretail_ll_share, view -> {

                                //创建网页分享对象
                                mShareAction.setShareboardclickCallback(new ShareBoardlistener() {
                                    @Override
                                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                        // The copy button is recognised by its display label,
                                        // which must match the label given to addButton in
                                        // initShare.
                                        if (snsPlatform.mShowWord.equals("复制链接")) {
                                            ToastUtils.showShort("复制链接");
                                            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                            // The link is made from the item's coid and the userId
                                            // saved in SPUtils; for example, coid 12 and userId
                                            // "7" end the path in "/coid/12/pid/7".
                                            cmb.setPrimaryClip(ClipData.newPlainText("Label", "http://admin.example/combo/order/combo_detail/coid/"+listBean.getCoid()+"/pid/"+ SPUtils.getInstance().getString("userId")));
                                        } else {
                                            // Any other platform shares that same link as a web
                                            // card with the item's name as the title.
                                            UMWeb web = new UMWeb("http://admin.example/combo/order/combo_detail/coid/"+listBean.getCoid()+"/pid/"+ SPUtils.getInstance().getString("userId"));
                                            web.setTitle(listBean.getName() + "");//标题
                                            web.setDescription("快来买星辰课程！！");//描述
                                            new ShareAction(getActivity())
                                                    .withMedia(web)
                                                    .setPlatform(share_media)
                                                    .setCallback(mShareListener)
                                                    .share();
                                        }
                                    }
                                });
                                mShareAction.open();
                            });

                            // Tapping the card opens the item's detail page in HtmlActivity with
                            // type 0.
                            holder.setOnClickListener(R.id.item_shop_son_cl, view -> {
                                Router.newIntent(getActivity())
                                        .to(HtmlActivity.class)
                                        .putInt("type", 0)
                                        .putString("url", "http://admin.example/combo/order/combo_detailfen/coid/" + listBean.getCoid()).launch();
                            });

                        }
                    };
                    xlv.setAdapter(adapter_son);
                }
            });

        } else {
            // The rows show the new data only because the adapter was built over this same
            // cateBeans instance.
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Static, so one value is shared by all instances; each putBanner overwrites it with the
     * response's is_show.
     */
    public static int isShow = 0;

    /**
     * Both arrays are read before anything is cleared, and is_show is read next, so a reply
     * missing any of the three keys throws before the current carousel and ticker data are
     * touched.
     */
    public void putBanner(JSONObject jsonObject) throws Exception {
        JSONArray jsonArray = jsonObject.getJSONArray("list");
        JSONArray jsonArray2 = jsonObject.getJSONArray("notice");
        isShow = jsonObject.getInt("is_show");
        bannerBeans.clear();
        images.clear();
        noticeBeans.clear();
        tips.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            BannerBean bannerBean = GsonHelper.getGson().fromJson(jsonArray.get(i).toString(), BannerBean.class);
            bannerBeans.add(bannerBean);
            images.add(bannerBean.getImageurl());
        }

        for (int i = 0; i < jsonArray2.length(); i++) {
            NoticeBean noticeBean = GsonHelper.getGson().fromJson(jsonArray2.get(i).toString(), NoticeBean.class);
            noticeBeans.add(noticeBean);
            tips.add(noticeBean.getTitle());
        }

        // The ticker scrolls only when there is at least one notice; with none, it gets an empty
        // list and is not started.
        verticalTextview.setTextList(tips);
        if (tips.size() > 0) {
            verticalTextview.startAutoScroll();
        }

        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //设置图片集合
        banner.setImages(images);

        //设置banner点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            // A link is ignored unless it contains "http" somewhere, so a bare path is dropped
            // while an https link still passes.
            @Override
            public void OnBannerClick(int position) {
                //非网页链接不跳转
                if (bannerBeans.get(position).getLinkurl().indexOf("http") == -1) {
                    return;
                }
                // Opens the banner link in HtmlActivity, with the banner's title.
                Router.newIntent(getActivity())
                        .to(HtmlActivity.class)
                        .putString("url", bannerBeans.get(position).getLinkurl())
                        .putString("title", bannerBeans.get(position).getTitle())
                        .launch();
            }
        });
        //设置轮播间隔时间
        banner.setDelayTime(3000);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }


    /**
     * Builds the shared share board with six platforms plus a custom copy-link button. Its first
     * callback shares an invite page carrying the stored userId, and its copy button only shows a
     * toast. Item share taps later replace this callback.
     */
    private void initShare() {
        mShareListener = new CustomShareListener(getActivity());
        //分享面板
        mShareAction = new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE,
                SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("复制链接", "复制链接", "umeng_socialize_copyurl", "umeng_socialize_copyurl")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        if (snsPlatform.mShowWord.equals("复制链接")) {
                            //复制链接
                            ToastUtils.showShort("复制链接按钮");
                        } else {
                            //创建网页分享对象
                            UMWeb web = new UMWeb("http://admin.example/index/user/loading_demo?user_id="+SPUtils.getInstance().getString("userId"));
                            web.setTitle("邀请活动标题");//标题
                            web.setDescription("邀请活动内容");//描述
                            // The result of a platform share goes to mShareListener.
                            new ShareAction(getActivity())
                                    .withMedia(web)
                                    .setPlatform(share_media)
                                    .setCallback(mShareListener)
                                    .share();
                        }
                    }
                });
    }

}
