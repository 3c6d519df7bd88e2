// Stand-in for AgentWeb's WebCreator (com.just.agentweb): the web view and the layout around it.
package com.just.agentweb;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

public final class WebCreator {
    private final WebView webView;
    private final FrameLayout parentLayout;
    private final View indicator;

    WebCreator(WebView webView, FrameLayout parentLayout, View indicator) {
        this.webView = webView;
        this.parentLayout = parentLayout;
        this.indicator = indicator;
    }

    public WebView getWebView() {
        return webView;
    }

    public FrameLayout getWebParentLayout() {
        return parentLayout;
    }

    public View getWebIndicator() {
        return indicator;
    }
}
