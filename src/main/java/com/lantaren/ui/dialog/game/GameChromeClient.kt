package com.lantaren.ui.dialog.game

import android.webkit.WebView

import webview.CrystalNotifyItem

/**
 * Chrome client for the game page. Its progress callbacks never reach the base class.
 */
class GameChromeClient : CrystalNotifyItem() {

    // Progress updates are intentionally ignored
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
    }
}
