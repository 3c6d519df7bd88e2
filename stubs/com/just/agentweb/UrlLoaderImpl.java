// Stand-in for AgentWeb's UrlLoaderImpl (com.just.agentweb): loads URLs into the web view on the
// main thread.
package com.just.agentweb;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

public final class UrlLoaderImpl {
    public final WebView webView;
    public final Handler handler = new Handler(Looper.getMainLooper());

    UrlLoaderImpl(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }

    public Handler getHandler() {
        return handler;
    }

    public void loadUrl(String url) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.loadUrl(url);
        } else {
            handler.post(() -> webView.loadUrl(url));
        }
    }

    public void reload() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.reload();
        } else {
            handler.post(webView::reload);
        }
    }
}
