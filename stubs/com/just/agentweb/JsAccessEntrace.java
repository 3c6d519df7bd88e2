// Stand-in for AgentWeb's JsAccessEntrace (com.just.agentweb): calls JS functions of the page.
package com.just.agentweb;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public final class JsAccessEntrace {
    private final WebView webView;

    JsAccessEntrace(WebView webView) {
        this.webView = webView;
    }

    public void callJs(String js, ValueCallback<String> callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.evaluateJavascript(js, callback);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> webView.evaluateJavascript(js, callback));
        }
    }

    public void callJs(String js) {
        callJs(js, null);
    }

    public void quickCallJs(String method, ValueCallback<String> callback, String... params) {
        StringBuilder sb = new StringBuilder("javascript:").append(method).append('(');
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                if (i > 0) sb.append(',');
                sb.append('\'').append(params[i]).append('\'');
            }
        }
        callJs(sb.append(')').toString(), callback);
    }

    public void quickCallJs(String method, String... params) {
        quickCallJs(method, null, params);
    }

    public void quickCallJs(String method) {
        quickCallJs(method, (String[]) null);
    }
}
