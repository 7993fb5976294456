/*
 * Shows a web page inside the screen through AgentWeb, with a title bar, a back button and a share
 * panel. initData reads title, desc, imgurl, token and url from the launching Intent, stores the
 * token in preferences and as cookies for the portal host, then loads url and registers a
 * JavaScript object named "app". The page title replaces the bar text as it arrives, and back
 * navigation walks the web history before closing. showShare rebuilds the share panel on each
 * call, offering social platforms plus a button that copies url to the clipboard.
 */
package com.calrodex.flutter_elvanor2021;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.WebViewClient;
import com.calrodex.flutter_elvanor2021.utils.CustomShareListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class HtmlActivity extends XActivity {

    @BindView(R.id.web_content)
    LinearLayout ll;
    @BindView(R.id.html_tv_title)
    TextView tv_title;
    @BindView(R.id.html_rl)
    RelativeLayout relativeLayout;
    @BindView(R.id.html_tv_share)
    TextView tv_share;
    @BindView(R.id.html_iv_share)
    ImageView iv_share;
    /**
     * Null until initData builds it; the back, result and lifecycle handlers all call into it.
     */
    private AgentWeb agentWeb;
    private String url;
    public static int TYPE_SHOP = 100;
    public static int TYPE_SHOP2 = 600;
    public static int TYPE_BOOK = 200;
    public static int TYPE_ZIXUN = 300;
    public static int TYPE_LIVE = 400;
    public static int TYPE_LIVE2 = 500;
    public static int TYPE_DAILI = 700;
    /**
     * Optional token from the Intent; when present it goes to preferences and to two portal
     * cookies, and is re-synced after an activity result with request code 1000.
     */
    private String token;
    /**
     * Intent title; it decides whether the share icon is shown and becomes the shared link's
     * title, even after the bar text is replaced by the page title.
     */
    private String title;
    private String imgUrl;
    private String desc;
    private ShareAction mShareAction;
    private UMShareListener mShareListener;

    @Override
    public void initData(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        desc = getIntent().getStringExtra("desc");
        imgUrl = getIntent().getStringExtra("imgurl");
        token = getIntent().getStringExtra("token");
        url = getIntent().getStringExtra("url");
        // A null token leaves any value already stored under "token" untouched.
        if (token != null) {
            SPUtils.getInstance().put("token", token);
        }
        if (title != null) {
            tv_title.setText(title);
        }
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
            }
        });
        // Cookies are synced before go(url) below so the first request to the portal host carries
        // them; isapp=1 is always set, the token cookies only when a token exists.
        AgentWebConfig.syncCookie("http://portal.example", "isapp=" + 1);
        if (token != null) {
            AgentWebConfig.syncCookie("http://portal.example", "token=" + token);
            AgentWebConfig.syncCookie("http://portal.example", "PHPSESSID=" + token);
        }

        // Without an Intent title the share icon is hidden, though the share text view stays
        // clickable.
        iv_share.setVisibility(title == null ? View.GONE : View.VISIBLE);
        // -1, -1 is MATCH_PARENT for both sides, so the WebView fills the container; the error
        // layout's refresh view is the retry target when the main frame fails.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(ll, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .setMainFrameErrorView(R.layout.html_error, R.id.html_error_refresh)
                .createAgentWeb()
                .ready()
                .go(url);
        // Replacing the chrome client after creation makes every received page title overwrite the
        // bar, e.g. an Intent title of "News" shows only until the page reports its own.
        agentWeb.getWebCreator()
                .getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tv_title.setText(title);
            }
        });
        AndroidInterface androidInterface = new AndroidInterface(this);
        // Page scripts reach AndroidInterface under the name app.
        agentWeb.getJsInterfaceHolder().addJavaObject("app", androidInterface);
    }

    private final WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);


        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_html;
    }

    @Override
    public Object newP() {
        return null;
    }


    @Override
    public void onBackPressed() {
        // back() returns false when no web history is left, and only then does the activity close.
        if (!agentWeb.back()) {
            finish();
        }
    }

    /**
     * Same history-first behavior as the system back key, for the toolbar back icon.
     */
    @OnClick(R.id.html_iv_back)
    public void OnClick(View view) {
        if (view.getId() == R.id.html_iv_back) {
            if (!agentWeb.back()) {
                finish();
            }
        }
    }

    /**
     * Reads the title straight from the WebView rather than from the bar or the Intent extra.
     */
    public String getH5Title() {
        return agentWeb.getWebCreator().getWebView().getTitle();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng share API so share callbacks can finish, then reloads
        // the page for any request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        agentWeb.getUrlLoader().reload();
        // Only request code 1000 re-syncs the token cookies, and only if a token was supplied.
        if (requestCode == 1000) {
            if (token != null) {
                AgentWebConfig.syncCookie("http://portal.example", "token=" + token);
                AgentWebConfig.syncCookie("http://portal.example", "PHPSESSID=" + token);
            }
        }
    }

    @Override
    protected void onPause() {
        // Keeps the embedded WebView in step with the activity lifecycle.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();


    }

    /**
     * A null or empty desc falls back to a fixed description; the share always uses the Intent
     * url, not a page reached later by in-page navigation.
     */
    public void showShare() {
        initShare(title, desc == null || desc.equals("")
                ? "成才不必昂贵，星辰祝您圆梦！！"
                : desc, url);

        // 显示分享面板
        mShareAction.open();
    }

    private void initShare(final String title, final String content, final String url) {


        // A new listener and ShareAction replace the previous ones on every call.
        mShareListener = new CustomShareListener(this);
        mShareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE,
                SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE
        )
                .addButton("复制链接", "复制链接", "umeng_socialize_copyurl", "umeng_socialize_copyurl").setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The custom button is matched by its display word, the same string passed
                        // to addButton above, so both must change together.
                        if (snsPlatform.mShowWord.equals("复制链接")) {
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            // Copies the url passed to initShare, which is the Intent url.
                            clipboard.setPrimaryClip(ClipData.newPlainText("url", url));
                            ToastUtils.showShort("链接已复制");
                        } else {
                            UMWeb web = new UMWeb(url);
                            web.setTitle(title);
                            web.setDescription(content);
                            // The thumbnail comes from the imgurl extra.
                            web.setThumb(new UMImage(HtmlActivity.this, imgUrl));
                            // A second ShareAction targets only the tapped platform and reports
                            // through mShareListener.
                            new ShareAction(HtmlActivity.this).withMedia(web)
                                    .setPlatform(share_media)
                                    .setCallback(mShareListener)
                                    .share();
                        }
                    }
                });
    }
}
