/*
 * Shows a web game in a dialog: initData fetches the game's info by id, builds a WebView sized to
 * the game's design aspect ratio, loads the game url and registers this dialog as the page's
 * script bridge. Bridge callbacks hide or reshow the loading mask, trigger a wallet fetch or close
 * the dialog, always switching to the UI thread first. Native-to-page messages (sound, balance,
 * passive close) all go through runScript, which needs webView to exist. Lifecycle callbacks mute
 * and unmute the page. On dismiss the page is told it was closed unless it closed itself.
 */
package com.lantaren.ui.dialog.game

import android.content.DialogInterface
import android.graphics.Color
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import binding.YomiGameBinding
import org.greenrobot.eventbus.Subscribe
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.event.eventData.PayStateEven
import com.example.common.utils.ScreenUtil
import com.just.agentweb.AgentWeb
import com.net.retrofit.http.RetrofitManager2
import kotlin.reflect.AppHelpers
import app.model2.GameInfoResponse
import io.reactivex.rxkotlin.addTo
import app.camerautil.ApmUtils.Companion.subscribeWithClickGuard
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import app.media.preview.FuGameWebView
import java.math.BigDecimal
import org.greenrobot.eventbus.ThreadMode
import androidx.viewbinding.ViewBindings
import cyralor.H5GameBridge

/**
 * Yomi Game modal hosted inside the voice room.
 *
 * Loads the game page into a WebView, exposes the `yomi` JavaScript bridge to it,
 * and pushes sound state and coin balance updates back into the page by invoking JavaScript.
 */
@Route(path = "/module_lantaren/dialog/yomi_game")
class LantaRenYomiGameDialog : BaseDialogFragment<YomiGameBinding>() {

    /**
     * Created in initData's success callback and nulled in onDestroy; runScript returns early
     * while it is null.
     */
    var webView: FuGameWebView? = null
    private var agentWeb: AgentWeb? = null

    /**
     * Becomes true once loadUrl has been called, not when the page finishes loading; onDismiss
     * sends no passive close before that.
     */
    private var loaded = false
    /**
     * Makes sure passiveCloseGame is sent at most once, even if onDismiss runs more than once.
     */
    private var passiveCloseSent = false
    /**
     * Set by the page-initiated closes (insufficient, closeGame) so onDismiss does not send
     * passiveCloseGame back to a page that asked to close.
     */
    var gameClosed = false
    private var gameId: String? = null
    /**
     * Its url is both the page that is loaded and the origin runScript checks before running any
     * script.
     */
    var gameInfo: GameInfoResponse? = null

    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?): YomiGameBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_dialog_game_yomi, container, false)
        // missingId tracks which lookup is in progress, so the exception names the view that was
        // not found; e.g. if the container is found but the mask is not, the message names
        // vYomiGameLoadingMask.
        var missingId = R.id.flYomiGameWebView
        val webViewContainer = ViewBindings.findChildViewById(view, R.id.flYomiGameWebView) as FrameLayout?
        if (webViewContainer != null) {
            missingId = R.id.vYomiGameLoadingMask
            val loadingMask: View? = ViewBindings.findChildViewById(view, R.id.vYomiGameLoadingMask)
            if (loadingMask != null) {
                return YomiGameBinding(view as ConstraintLayout, webViewContainer, loadingMask)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getHeightPercent(): Int = 80

    override fun isTouchOutsideCancelable(): Boolean? = true

    override fun isDialogCancelable(): Boolean? = true

    /**
     * With no game id the dialog closes before any request; otherwise a failed request, or a
     * response without a url, shows a toast and closes the dialog.
     */
    override fun initData() {
        gameId = arguments?.getString(ARG_GAME_ID)
        if (gameId.isNullOrBlank()) {
            dismissAllowingStateLoss()
            return
        }
        RetrofitManager2.getApiService().getGameInfoV2(gameId!!)
            .subscribeWithClickGuard(
                {
                    gameInfo = it?.data
                    if (it?.data?.url.isNullOrBlank()) {
                        AppHelpers.showToast(R.string.lantaren_text_game_error)
                        dismissAllowingStateLoss()
                        return@subscribeWithClickGuard
                    }
                    // The game area keeps the page's design aspect ratio at full screen width.
                    val width = ScreenUtil.getScreenWidth()
                    // Missing or non-positive sizes become 1, which avoids dividing by zero.
                    // Example: screen width 1080, design 750 by 1334 gives 1080 * 1334 / 750 =
                    // 1920 after integer division. If both sizes are missing the area is square.
                    val designWidth = it?.data?.designWidth?.takeIf { it > 0 } ?: 1
                    val designHeight = it?.data?.designHeight?.takeIf { it > 0 } ?: 1
                    val gameHeight = width * designHeight / designWidth
                    webView = FuGameWebView(activity).apply {
                        setBackgroundColor(Color.TRANSPARENT)
                        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, gameHeight)
                    }
                    // The container layout params get the same gameHeight as the WebView.
                    agentWeb = AgentWeb.abushxwq(this)
                        .abzjqhgw(binding.container, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, gameHeight))
                        .abzjqhgw()
                        .apply {
                            abzjqhgw.abxieqzw = webView
                            abzjqhgw.abvzhyku = WebChromeClient()
                            abvqxjzf(WebLayout(activity))
                            abzjqhgw.abnsqlrm = WebViewClient()
                        }.abzjqhgw().apply {
                            abzjqhgw()
                            abzjqhgw()
                        }.abzjqhgw
                    agentWeb?.abushxwq?.webSettings?.apply {
                        javaScriptEnabled = true

                        // Scripts in pages loaded from file URLs may not read other file URLs or
                        // content from other origins, although file access itself stays enabled
                        // below.
                        setAllowFileAccessFromFileURLs(false)
                        setAllowUniversalAccessFromFileURLs(false)

                        useWideViewPort = true
                        domStorageEnabled = true
                        setAllowFileAccess(true)
                        defaultTextEncodingName = "UTF-8"
                        cacheMode = WebSettings.LOAD_DEFAULT
                        mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                        setDatabasePath(BaseApplication.mContext.filesDir.absolutePath)
                    }
                    agentWeb?.abtxzjze?.abvqxjzf(this, "yomi")
                    agentWeb?.abvqxjzf?.webView?.setBackgroundColor(Color.TRANSPARENT)
                    agentWeb?.abneyxcz?.loadUrl(gameInfo?.url)
                    // The page is now expected to exist, so onDismiss may send passiveCloseGame
                    // from here on.
                    loaded = true
                }, { _, _ ->
                    AppHelpers.showToast(R.string.lantaren_text_game_error)
                    dismissAllowingStateLoss()
                },
                showLoading = true,
            ).addTo(disposables)
    }

    /**
     * This does nothing before the page is created or after onDestroy clears webView, nor while the
     * page is off the origin of the game's url. Bridge callbacks arrive off the main thread, and
     * evaluateJavascript must run on the WebView's thread, hence the post.
     */
    private fun runScript(script: String) {
        val view = webView ?: return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (H5GameBridge.isSameOrigin(view.url, gameInfo?.url)) view.evaluateJavascript(script, null)
        } else {
            view.post { if (H5GameBridge.isSameOrigin(view.url, gameInfo?.url)) view.evaluateJavascript(script, null) }
        }
    }

    /**
     * Unlike resLoadedEvent, this only hides the mask and does not push a balance.
     */
    @JavascriptInterface
    fun hideSplash() {
        activity?.runOnUiThread {
            binding.vGameLoadingMask.isVisible = false
        }
    }

    @JavascriptInterface
    fun resLoadedEvent() {
        // The first balance push happens once the page reports its resources are loaded.
        activity?.runOnUiThread {
            binding.vGameLoadingMask.isVisible = false
            refreshBalance()
        }
    }

    /**
     * Called from JavaScript via `window.yomi.insufficient()`.
     */
    @JavascriptInterface
    fun insufficient() {
        // gameClosed is set before dismissing so that onDismiss skips the passive close.
        activity?.runOnUiThread {
            binding.vGameLoadingMask.isVisible = true
            gameClosed = true
            dismissAllowingStateLoss()
        }
    }

    /**
     * Called from JavaScript via `window.yomi.closeGame()`.
     */
    @JavascriptInterface
    fun closeGame() {
        activity?.runOnUiThread {
            binding.vGameLoadingMask.isVisible = true
            gameClosed = true
            dismissAllowingStateLoss()
        }
    }

    /**
     * Called when page resources load and after each payment event. Request errors are ignored, so
     * the page keeps its last balance.
     */
    fun refreshBalance() {
        AppHelpers.subscribeRequest(
            RetrofitManager2.getApiService().getUserWallet(),
            {
                // Negative or unparsable amounts are reported to the page as 0.
                val goldNum = it?.data?.goldNum
                val balance = try {
                    // Examples: " 12.50 " gives 12.50; "-3" gives 0; null becomes an empty string,
                    // which throws NumberFormatException and gives 0. toPlainString turns 1E+3
                    // into 1000.
                    BigDecimal(goldNum?.trim() ?: "").takeIf { it.signum() >= 0 }?.toPlainString() ?: "0"
                } catch (e: NumberFormatException) {
                    "0"
                }
                // The balance goes into the script without quotes, as a number literal.
                runScript("window.onBalanceUpdate($balance)")
            },
            { _, _ -> },
            showLoading = false,
        ).addTo(disposables)
    }

    /**
     * EventBus delivers each PayStateEven to this method on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaymentCompleted(event: PayStateEven) {
        refreshBalance()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Tell the page it was closed from the native side, unless it asked to close itself.
        if (!gameClosed && loaded && !passiveCloseSent) {
            passiveCloseSent = true
            // The page is muted before it is told it was closed.
            setSound(false)
            runScript("window.passiveCloseGame()")
        }
        super.onDismiss(dialog)
    }

    /**
     * Paired with onResume, so the game is silent while the dialog is not in the foreground;
     * before the page exists, runScript does nothing.
     */
    override fun onPause() {
        setSound(false)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        setSound(true)
    }

    fun setSound(isOpen: Boolean) {
        runScript("window.setSound($isOpen)")
    }

    override fun onDestroy() {
        // Muting comes first, while webView still exists. Nulling the fields afterwards makes any
        // later runScript call return early.
        setSound(false)
        agentWeb?.abzjqhgw()
        webView?.destroy()
        agentWeb = null
        webView = null
        super.onDestroy()
    }

    companion object {
        /**
         * initData reads this argument key and dismisses the dialog if its value is missing or
         * blank.
         */
        private const val ARG_GAME_ID = "gameId"
    }


}
