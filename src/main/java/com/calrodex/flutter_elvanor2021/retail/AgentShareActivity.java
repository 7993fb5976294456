/*
 * Shows the user's invite screen. When the isShow flag in ShopretailFragment is nonzero, it loads
 * a QR code image of the user's invite link, asks the presenter for the invited-user list and
 * prepares a share board. When the flag is 0, it hides the QR code and share button and shows a
 * notice instead. putData takes the list result as a JSON array, parses each entry into an
 * AgentShareListBean and binds it to the recycler. Pressing the share button opens the board built
 * in initShare, whose callback either copies the invite link or shares it as a web page.
 */
package com.calrodex.flutter_elvanor2021.retail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.bitmap.GlideUtils;
import cn.droidlover.xdroidmvp.kit.GsonHelper;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.javabean.AgentShareListBean;
import com.calrodex.flutter_elvanor2021.presenter.retail.AgentSharePresenter;
import com.calrodex.flutter_elvanor2021.retail.fragment.ShopretailFragment;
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

public class AgentShareActivity extends XActivity<AgentSharePresenter>{
    @BindView(R.id.yaoqing_tv1)
    TextView tv_tips;
    @BindView(R.id.yaoqing_iv_qcode)
    ImageView iv;
    @BindView(R.id.agentshare_xrlv)
    XRecyclerView xRecyclerView;
    @BindView(R.id.yaoqing_tv_share)
    TextView tv_share;

    /**
     * Holds the parsed list, which is replaced by a new list on each non-empty putData call.
     */
    private List<AgentShareListBean> agentShareListBeanList;
    /**
     * Built only in initShare, so it stays null when isShow is 0. The share button is hidden in
     * that case, so onClick is only reachable after this is set.
     */
    private ShareAction mShareAction;
    private UMShareListener mShareListener;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The flag is read once, here, and decides whether the share setup, the list request and
        // the QR code load happen at all.
        if (ShopretailFragment.isShow == 0){
            iv.setVisibility(View.GONE);
            tv_share.setVisibility(View.GONE);
            tv_tips.setText("请联系您的学管老师开通此功能。");
        }else {
            initShare();
            xRecyclerView.verticalLayoutManager(this);
            getP().getList();
            // The image URL embeds the invite link, which carries the userId stored in SPUtils, so
            // each user gets a different QR code.
            GlideUtils.show(this,iv,"http://app.example/qrcode/build?text="+
                    "http://app.example/share/index.html?user_id="+ SPUtils.getInstance().getString("userId"));
        }
    }

    @Override
    public AgentSharePresenter newP() {
        return new AgentSharePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agentshare;
    }

    @OnClick({R.id.yaoqing_tv_share})
    public void onClick(View view){
        if (view.getId() == R.id.yaoqing_tv_share){
            //分享
            mShareAction.open();
        }
    }

    /**
     * An empty array leaves the previous list and adapter as they were. Otherwise every element is
     * turned into a string, parsed with Gson, and a fresh adapter replaces any earlier one.
     */
    public void putData(JSONArray jsonArray) {
        if (jsonArray.length()>0){
            agentShareListBeanList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                agentShareListBeanList.add(GsonHelper.getGson().fromJson(jsonArray.optJSONObject(i).toString(), AgentShareListBean.class));
            }
            xRecyclerView.setAdapter(new CommonAdapter<AgentShareListBean>(this,R.layout.item_agentshare,agentShareListBeanList) {
                @Override
                public void convert(ViewHolder holder, AgentShareListBean agentShareListBean) {
                    // Each row shows the avatar as a circular image, loaded with this activity as
                    // the context.
                    GlideUtils.loadCircleImage(AgentShareActivity.this,agentShareListBean.getAvatar(),(ImageView)holder.getView(R.id.item_agentshare_iv));
                    holder.setText(R.id.agentshare_tv1,agentShareListBean.getUsername());
                    holder.setText(R.id.agentshare_tv2,agentShareListBean.getUsername());
                }
            });
        }
    }

    /**
     * Builds the share board once, with six platforms plus a custom copy-link button. That
     * button's label doubles as the key the click callback checks.
     */
    private void initShare(){
        mShareListener = new CustomShareListener(this);
        mShareAction = new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE,SHARE_MEDIA.SINA,SHARE_MEDIA.QQ
                ,SHARE_MEDIA.QZONE)
                .addButton("复制链接", "复制链接", "umeng_socialize_copyurl", "umeng_socialize_copyurl")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The custom button is recognised by comparing its shown word with the
                        // label given to addButton, so the two strings must stay identical.
                        if (snsPlatform.mShowWord.equals("复制链接")) {
                            ToastUtils.showShort("复制链接");
                            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // The copied text is the same invite link used for the QR code and for
                            // the web share, built from the stored userId at click time.
                            ClipData clip = ClipData.newPlainText("Label", "http://app.example/share/index.html?user_id="+SPUtils.getInstance().getString("userId"));
                            cmb.setPrimaryClip(clip);
                        } else {
                            UMWeb web = new UMWeb("http://app.example/share/index.html?user_id="+SPUtils.getInstance().getString("userId"));
                            web.setTitle("邀请好友赚学费");//标题
                            web.setDescription("邀请好友加入示例学堂");//描述
                            // A new ShareAction is created for each click, so the chosen platform
                            // and web page apply to this one share only. Results go to
                            // mShareListener.
                            new ShareAction(AgentShareActivity.this).withMedia(web)
                                    .setPlatform(share_media)
                                    .setCallback(mShareListener)
                                    .share();
                        }
                    }
                });
    }
}
