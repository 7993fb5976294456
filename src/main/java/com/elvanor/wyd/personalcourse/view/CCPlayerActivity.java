/*
 * Shows the page named by the "url" extra in a WebView with JavaScript and DOM storage on, and
 * media allowed to start without a tap. The bar title follows each title the page reports. Back
 * first walks the WebView's own history and only closes the screen when none is left. The WebView
 * is destroyed as the activity goes away.
 */
package com.elvanor.wyd.personalcourse.view;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.elvanor.wyd.personalcourse.R;

/**
 * Plays a CC live or replay page (and other course web pages: the purchase page, the video
 * analysis) in a WebView. The page address comes from the "url" extra.
 */
public class CCPlayerActivity extends XActivity {
    @BindView(R.id.ccplayer_web)
    WebView webView;
    @BindView(R.id.ccplayer_tv_title)
    TextView tv_title;
    private String url;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ccplayer;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Null when the extra is absent; loading is then skipped below and the page stays blank.
        url = getIntent().getStringExtra("url");
        findViewById(R.id.ccplayer_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Lets the player page start audio or video on load instead of waiting for a tap inside
        // the page.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Runs for each loaded page that reports a title, so the header also follows pages
                // reached by goBack.
                tv_title.setText(title);
            }
        });
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's page, scripts and playback when the screen closes.
        webView.destroy();
        super.onDestroy();
    }
}
