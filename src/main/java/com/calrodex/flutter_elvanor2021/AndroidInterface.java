/*
 * Bridges WebView JavaScript to the host, so page script can show a short toast or finish the
 * Activity given to the constructor.
 */
package com.calrodex.flutter_elvanor2021;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.ToastUtils;

public class AndroidInterface {
    private final Activity context;
    private static final int SDK_PAY_FLAG = 1;

    public AndroidInterface(Activity context) {
        this.context = context;
    }

    @JavascriptInterface
    public void showToast(String content) {
        ToastUtils.showShort(content);
    }

    @JavascriptInterface
    public void toDetail(String id) {
    }

    @JavascriptInterface
    public void popthis() {
        // Closes the whole host screen, not only the web page.
        context.finish();
    }


}
