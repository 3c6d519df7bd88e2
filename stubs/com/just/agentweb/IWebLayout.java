// Stand-in for AgentWeb's IWebLayout (com.just.agentweb): a layout that holds the web view.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout {
    ViewGroup getLayout();

    WebView getWebView();
}
