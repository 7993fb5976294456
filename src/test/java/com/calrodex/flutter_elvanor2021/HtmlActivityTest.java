/*
 * Robolectric tests that open HtmlActivity through the Flutter channel and check the loaded web
 * view, its cookie, its title, the JavaScript bridge and the share board. A fresh Backend is
 * started before and stopped after each test. Each test also builds a new FlutterSide, so the main
 * activity and channel are set up again per test.
 */
package com.calrodex.flutter_elvanor2021;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The HTML page opened from the start: the page with its cookies, the "app" JS object, sharing. */
@RunWith(RobolectricTestRunner.class)
public class HtmlActivityTest {
    /**
     * Passed in as the url extra; the tests expect exactly this string as the last loaded URL and
     * as the copied text.
     */
    private static final String URL = "http://portal.example/h5/combo/id/3";
    private Backend backend;

    @Before
    public void startBackend() {
        // Started before each test so the page's requests are answered; the paired After method
        // stops it so the next test starts from a clean store.
        backend = Backend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void opensThePageWithItsBridgeAndKeepsTheSignedInUser() {
        FlutterSide flutter = new FlutterSide();
        // Signing in first stores the token that the assertion below reads back from SPUtils.
        flutter.signIn("tok", "1", "demo");
        HtmlActivity page = flutter.open(HtmlActivity.class, "url", URL, "title", "CFA一级全程班");

        // The web view is found by walking the page's ll container, depth first.
        WebView web = webView(page.ll);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(URL, shadow.getLastLoadedUrl());
        assertEquals("tok", SPUtils.getInstance().getString("token"));
        // Only the cookie string for the page's host is read, and only the presence of isapp=1 is
        // checked.
        assertTrue(CookieManager.getInstance().getCookie("http://portal.example").contains("isapp=1"));
        assertEquals("CFA一级全程班", page.tv_title.getText().toString());
        assertEquals(View.VISIBLE, page.iv_share.getVisibility());
        // The chrome client's title callback is invoked by hand, as a loaded document would; the
        // header must then switch from the title extra to the reported title.
        shadow.getWebChromeClient().onReceivedTitle(web, "课程详情");
        assertEquals("课程详情", page.tv_title.getText().toString());

        // The bridge registered under the name "app" is taken from the shadow and called the way
        // page script would call it.
        AndroidInterface app = (AndroidInterface) shadow.getJavascriptInterface("app");
        app.showToast("已加入购物车");
        // Waited for rather than asserted at once, since waitFor idles the main looper until the
        // toast appears.
        FlutterSide.waitFor(() -> "已加入购物车".equals(FlutterSide.toast()));
        app.popthis();
        assertTrue(page.isFinishing());
    }

    @Test
    public void sharesThePageOrCopiesItsLink() {
        FlutterSide flutter = new FlutterSide();
        HtmlActivity page = flutter.open(HtmlActivity.class, "url", URL);
        // In the first test, with a title extra, the share icon is visible; here, with none, it is
        // GONE.
        assertEquals(View.GONE, page.iv_share.getVisibility());

        page.tv_share.performClick();
        // The share board is an AlertDialog list of seven items: item 0 shares and reports by
        // toast, item 6 copies the link.
        AlertDialog board = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(7, board.getListView().getAdapter().getCount());
        shadowOf(board).clickOnItem(0);
        FlutterSide.waitFor(() -> "分享成功".equals(FlutterSide.toast()));

        page.tv_share.performClick();
        // A second click opens a new board, so the latest dialog is fetched again before choosing
        // item 6.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(6);
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(URL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        FlutterSide.waitFor(() -> "链接已复制".equals(FlutterSide.toast()));
    }

    /**
     * Depth-first search that returns the first WebView found, or null when the tree has none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) view).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
