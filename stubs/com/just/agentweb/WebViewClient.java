package com.just.agentweb;

/**
 * Small working replacement for the AgentWeb library (not served): AgentWeb's WebViewClient base
 * class, here simply Android's own.
 */
public class WebViewClient extends android.webkit.WebViewClient {
}
