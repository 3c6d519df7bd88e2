// Stand-in for AgentWeb's AgentWebSettingsImpl (com.just.agentweb): gives the web view's settings.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public final class AgentWebSettingsImpl {
    private final WebView webView;

    AgentWebSettingsImpl(WebView webView) {
        this.webView = webView;
    }

    public WebSettings getWebSettings() {
        return webView.getSettings();
    }
}
