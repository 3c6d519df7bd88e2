/*
 * Creates the WebView from the given activity and wraps it full size in a FrameLayout, handing
 * both back on each call.
 */
package com.lantaren.ui.dialog.game

import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import com.just.agentweb.IWebLayout

/**
 * 游戏弹窗交给 AgentWeb 的网页布局：一个只包着 WebView 的 FrameLayout。
 */
class WebLayout(activity: Activity?) : IWebLayout {

    /**
     * A null activity throws here.
     */
    private val webView = WebView(activity!!)

    private val layout = FrameLayout(webView.context).apply {
        addView(webView, FrameLayout.LayoutParams(-1, -1))
    }

    override fun getLayout(): ViewGroup = layout

    override fun getWebView(): WebView = webView
}
