package com.just.agentweb;

import android.webkit.CookieManager;

/**
 * Small working replacement for the AgentWeb library (not served): cookie helper on Android's
 * CookieManager.
 */
public final class AgentWebConfig {

    private AgentWebConfig() {
    }

    /** Stores one "name=value" cookie for url, for the WebViews of this app. */
    public static void syncCookie(String url, String cookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
        cookieManager.flush();
    }
}
