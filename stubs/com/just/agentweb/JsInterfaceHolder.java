// Stand-in for AgentWeb's JsInterfaceHolder (com.just.agentweb): adds the app's JS interfaces to
// the web view. abvqxjzf(object, name) is the R8 short name the app's files call.
package com.just.agentweb;

import android.webkit.WebView;

public final class JsInterfaceHolder {
    private final WebView webView;

    JsInterfaceHolder(WebView webView) {
        this.webView = webView;
    }

    public JsInterfaceHolder addJavaObject(String name, Object object) {
        webView.addJavascriptInterface(object, name);
        return this;
    }

    public JsInterfaceHolder abvqxjzf(Object object, String name) {
        return addJavaObject(name, object);
    }
}
