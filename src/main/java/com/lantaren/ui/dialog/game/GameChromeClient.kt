/*
 * Chrome client handed to the game dialog's web view; page-load progress callbacks get an empty
 * body.
 */
package com.lantaren.ui.dialog.game

import android.webkit.WebView

import android.webkit.WebChromeClient

class GameChromeClient : WebChromeClient() {

    // Progress updates are intentionally ignored
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
    }
}
