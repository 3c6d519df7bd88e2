/*
 * Dialog fragment, reached by its router path, that loads a game web page into a WebView sized to
 * the game's design aspect ratio and exchanges JSON messages with it. bindData reads the gameId
 * argument and fetches game info. It requires an https URL, and setupGameView then builds the
 * AgentWeb host and loads the page; a failure at any of these steps shows a toast and dismisses.
 * The page calls in through postMessage on the ZeeOneDataChannel bridge, and sendJsMessage answers
 * only while active is true and the page is still on the game's origin. A payment event marks a
 * refresh, which refreshSessionIfReady performs once resumed, and onDestroyView tears everything
 * down.
 */
package com.lantaren.ui.dialog.game

import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.lantaren.binding.LantaRenFrameBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.event.eventData.PayStateEven
import com.example.common.utils.ScreenUtil
import com.example.common.widget.BlurView3
import com.just.agentweb.AgentWeb
import com.net.retrofit.http.RetrofitManager2
import com.ss.bytertc.engine.handler.abzjqhgw_2
import com.lantaren.widgets.CustomRadiusFrameLayout
import kotlin.reflect.AppHelpers
import app.model2.GameInfoResponse
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.camerautil.ApmUtils.Companion.addDisposable
import app.camerautil.ApmUtils.Companion.subscribeWithClickGuard
import android.webkit.WebViewClient
import app.media.preview.FuGameWebView
import android.webkit.WebChromeClient
import androidx.viewbinding.ViewBindings

@Route(path = "/module_lantaren/dialog/zeeone_game")
class LantaRenZeeOneGameDialog : BaseDialogFragment<LantaRenFrameBinding>() {
    private var gameId: String? = null
    private var gameUrl: String? = null
    private var agentWeb: AgentWeb? = null
    /**
     * Nulled in onDestroyView; refreshSessionIfReady compares against it by identity to drop
     * results for a view that is gone.
     */
    var webView: FuGameWebView? = null
    /**
     * Gates sendJsMessage and refreshSessionIfReady; within this class it is only cleared, in
     * onDestroyView.
     */
    var active = false
    /**
     * refreshing is true while a refresh request is in flight, and refreshPending records a wanted
     * refresh not yet started, so an event arriving mid-refresh or while paused is kept.
     */
    private var refreshing = false
    private var refreshPending = false
    /**
     * Must match the name removed from the WebView in onDestroyView.
     */
    private val jsChannelName = "ZeeOneDataChannel"

    fun isFullWidth() = true

    override fun getHeightPercent() = 80

    override fun isDialogCancelable() = true

    override fun bindData() {
        gameId = arguments?.getString("gameId")
        val id = gameId
        // A missing or blank id dismisses before any network call.
        if (id.isNullOrBlank()) {
            showErrorAndDismiss()
            return
        }
        addDisposable(
            RetrofitManager2.getApiService()
                .getGameInfoV2(id)
                .subscribeWithClickGuard({ response ->
                    val game = response?.data
                    val url = game?.url
                    // isSecureUrl rejects null, so a passing URL implies game is non-null and the
                    // game!! below cannot throw for that reason.
                    if (!isSecureUrl(url)) {
                        showErrorAndDismiss()
                        return@subscribeWithClickGuard
                    }
                    gameUrl = game?.url
                    // Any exception while building the web view is turned into the error toast and
                    // dismissal.
                    try {
                        setupGameView(game!!)
                    } catch (e: Exception) {
                        showErrorAndDismiss()
                    }
                }, { _, _ -> showErrorAndDismiss() }, showLoading = true),
            disposables
        )
    }

    /**
     * The three required views are checked in order, and missingId tracks the first absent one so
     * the exception names it; for example, with the blur view present but flZeeOneGameLoadingMask
     * absent, the message names flZeeOneGameLoadingMask.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): LantaRenFrameBinding {
        val view = inflater.inflate(R.layout.lantaren_dialog_game_zeeone, container, false)
        var missingId = R.id.bvZeeOneGameLoadingMask
        if (ViewBindings.findChildViewById<BlurView3>(view, R.id.bvZeeOneGameLoadingMask) != null) {
            missingId = R.id.flZeeOneGameLoadingMask
            val loadingMask = ViewBindings.findChildViewById<CustomRadiusFrameLayout>(view, R.id.flZeeOneGameLoadingMask)
            if (loadingMask != null) {
                missingId = R.id.flZeeOneGameWebView
                val webContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.flZeeOneGameWebView)
                if (webContainer != null) {
                    // The cast requires the layout root to be a ConstraintLayout; the blur view is
                    // checked but not kept in the binding.
                    return LantaRenFrameBinding(view as ConstraintLayout, loadingMask, webContainer)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun showErrorAndDismiss() {
        AppHelpers.showToast(R.string.lantaren_text_game_error)
        dismissAllowingStateLoss()
    }

    private fun setupGameView(game: GameInfoResponse) {
        // Scale the game to the screen width, keeping its design aspect ratio.
        val screenWidth = ScreenUtil.getScreenWidth()
        val designWidth = game.designWidth?.takeIf { it > 0 } ?: GAME_MIN_DESIGN_SIZE
        val designHeight = game.designHeight?.takeIf { it > 0 } ?: GAME_MIN_DESIGN_SIZE
        // The Long product avoids Int overflow. For example, width 1080 with design 750x1334 gives
        // 1080*1334/750 = 1920 after integer division, then it is clamped to between 1 and the
        // display height.
        val gameHeight = (screenWidth.toLong() * designHeight / designWidth)
            .coerceIn(1L, resources.displayMetrics.heightPixels.toLong())
            .toInt()
        webView = FuGameWebView(requireContext()).apply {
            setBackgroundColor(Color.TRANSPARENT)
        }
        // The AgentWeb builder attaches to binding.shadowFrame at match-parent width (-1) and
        // gameHeight. It is given this class's webView, chrome client, web client and a WebLayout
        // before being built.
        val builder = AgentWeb.abushxwq(this)
            .abzjqhgw(binding.shadowFrame, FrameLayout.LayoutParams(-1, gameHeight))
            .abzjqhgw()
        val config = builder.abzjqhgw
        config.abxieqzw = webView
        config.abvzhyku = webChromeClient
        builder.abvqxjzf(WebLayout(activity))
        config.abnsqlrm = webViewClient
        val ready = builder.abzjqhgw()
        ready.abzjqhgw()
        ready.abzjqhgw()
        agentWeb = ready.abzjqhgw
        // JavaScript and DOM storage are on for the game, while file and content access are off
        // and mixed content is refused, so https pages cannot pull in http resources.
        agentWeb?.abushxwq?.webSettings?.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            allowFileAccess = false
            allowContentAccess = false
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            defaultTextEncodingName = "UTF-8"
        }
        // Passes this fragment with jsChannelName, exposing the @JavascriptInterface postMessage
        // to the page.
        agentWeb?.abtxzjze?.abvqxjzf(this, jsChannelName)
        agentWeb?.abneyxcz?.loadUrl(gameUrl)
    }

    private val webChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            if (newProgress >= 100) {
                // At full progress the loading cover is hidden.
                binding.contentFrame.visibility = View.GONE
            }
        }
    }

    private val webViewClient: WebViewClient = object : WebViewClient() {
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            // Only main-frame failures dismiss; failed sub-resources are ignored.
            if (request?.isForMainFrame == true) {
                showErrorAndDismiss()
            }
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            if (request?.isForMainFrame == true) {
                showErrorAndDismiss()
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Returning true cancels the navigation, so this overload blocks any URL off the game
            // origin.
            return !isSameOriginAsGame(url)
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
            // Top-level navigation must stay on the game origin, while sub-frames need only pass
            // isSecureUrl.
            val target = if (request?.isForMainFrame == true) {
                isSameOriginAsGame(request.url.toString())
            } else {
                isSecureUrl(request?.url?.toString())
            }
            return !target
        }
    }

    fun isSameOriginAsGame(target: String?): Boolean {
        // Both URLs must be https, so schemes agree. Hosts are compared case-insensitively, and a
        // port of -1 counts as 443, so an implicit port matches an explicit 443 but not 8443.
        if (!isSecureUrl(target) || !isSecureUrl(gameUrl)) return false
        val targetUri = Uri.parse(target)
        val gameUri = Uri.parse(gameUrl)
        return targetUri.host.equals(gameUri.host, ignoreCase = true) &&
            (if (targetUri.port == -1) 443 else targetUri.port) == (if (gameUri.port != -1) gameUri.port else 443)
    }

    // Called by the game page through the JS bridge.
    @JavascriptInterface
    fun postMessage(message: String?) {
        // Null or non-JSON messages are dropped, and a missing Function key yields an empty
        // string.
        val function = try {
            if (message == null) return
            JSONObject(message).optString("Function")
        } catch (_: Exception) {
            return
        }
        // Bridge calls arrive off the main thread, so the work is posted to the WebView with this
        // fragment, the code 4 and the function name.
        webView?.let { target -> target.post(abzjqhgw_2(this, 4, target, function)) }
    }

    fun sendJsMessage(param: Any?, function: String) {
        val target = webView ?: return
        // Checking the page's current URL stops messages from reaching a page that has left the
        // game origin.
        if (!active || !isSameOriginAsGame(target.url)) return
        val message = JSONObject()
            .put("Function", function)
            .put("Param", param)
            .toString()
        // org.json drops the Param key when param is null. JSONObject.quote makes the whole
        // message a JS string literal, so the page receives a string, not an object.
        target.evaluateJavascript("window.NativeBridgeChannel(${JSONObject.quote(message)});", null)
    }

    /**
     * Runs on the main thread for every payment state event, whatever its content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaymentCompleted(event: PayStateEven) {
        refreshPending = true
        refreshSessionIfReady()
    }

    fun refreshSessionIfReady() {
        if (!refreshPending || refreshing || !active || !isResumed) return
        // refreshPending is cleared before the request, so an event during flight sets it again
        // and the success path's recursive call picks it up.
        refreshing = true
        refreshPending = false
        val target = webView
        addDisposable(
            RetrofitManager2.getApiService()
                .getGameInfoV2(gameId)
                .subscribeWithClickGuard({ response ->
                    refreshing = false
                    // A result that arrives after the view was destroyed or replaced is discarded.
                    if (webView !== target || target == null) return@subscribeWithClickGuard
                    val url = response?.data?.url
                    // The session id is read only from a same-origin URL's sessionId query
                    // parameter; a missing or blank one marks the refresh pending again for the
                    // next resume or event.
                    val sessionId = if (isSameOriginAsGame(url)) {
                        Uri.parse(url).getQueryParameter("sessionId")
                    } else {
                        null
                    }
                    if (sessionId.isNullOrBlank()) {
                        refreshPending = true
                        AppHelpers.showToast(R.string.lantaren_text_game_error)
                    } else {
                        sendJsMessage(sessionId, "onBalanceUpdate")
                        refreshSessionIfReady()
                    }
                }, { _, _ ->
                    refreshing = false
                    // A failed request is retried on the next resume or payment event.
                    refreshPending = true
                }, showLoading = false),
            disposables
        )
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
        sendJsMessage(true, "setSoundEnable")
        // isResumed is already true here, so a refresh deferred while paused runs now.
        refreshSessionIfReady()
    }

    override fun onPause() {
        // The page is muted before the WebView pauses and before the base class runs.
        sendJsMessage(false, "setSoundEnable")
        webView?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // Pending requests are disposed first so their callbacks cannot touch the view being torn
        // down.
        disposables?.dispose()
        active = false
        refreshing = false
        webView?.removeJavascriptInterface(jsChannelName)
        webView?.stopLoading()
        agentWeb?.abzjqhgw()
        binding.shadowFrame.removeAllViews()
        // Nulling webView makes any in-flight refresh fail its identity check.
        webView = null
        agentWeb = null
        super.onDestroyView()
    }

    private companion object {
        /**
         * A missing or non-positive design size falls back to this value in setupGameView.
         */
        private const val GAME_MIN_DESIGN_SIZE = 1

        /**
         * Accepts only https URLs with a non-blank host and no user info, so plain http and a URL
         * with a user part before the host both fail.
         */
        private fun isSecureUrl(url: String?): Boolean {
            if (url.isNullOrBlank()) return false
            val uri = Uri.parse(url)
            return uri.scheme.equals("https", ignoreCase = true) &&
                !uri.host.isNullOrBlank() &&
                uri.userInfo == null
        }
    }
}
