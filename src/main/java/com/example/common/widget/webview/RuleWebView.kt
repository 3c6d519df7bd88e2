/*
 * Sets up a WebView with a transparent background, JavaScript and DOM storage turned on, and file
 * access allowed while pages loaded from file URLs are kept from reaching other file or
 * cross-origin content.
 */
package com.example.common.widget.webview

import app.web.bridge.JsBridge
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView

class RuleWebView : WebView {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    init {
        setBackgroundColor(0)
        settings.apply {
            javaScriptEnabled = true
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            useWideViewPort = true
            domStorageEnabled = true
            allowFileAccess = true
            defaultTextEncodingName = "UTF-8"
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // Scripts in the page reach the JsBridge under the name android, and the bridge is given
        // this view.
        addJavascriptInterface(JsBridge(this), "android")
    }
}
