/*
 * Shows an H5 game in a bottom dialog by hosting a custom WebView through AgentWeb. initData takes
 * the game URL either from the "launchUrl" argument or from game info fetched for "gameId", sets
 * the WebView height, and then calls setupWebView, which needs the binding to exist already. The
 * WebViewClient and WebChromeClient drive one loading mask: page starts and explicit loads raise
 * it, full progress or page finish hides it, and any main-frame, HTTP or SSL failure goes through
 * onLoadFailed and closes the dialog. The page reaches native code through a bridge named
 * "android" that can close the dialog, open FuGameActivity or open a charge dialog.
 */
package com.lantaren.ui.dialog.game

import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.http.SslError
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import cyralor.H5GameBridge

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.AppRouter
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.event.eventData.PayStateEven
import com.example.common.utils.ScreenUtil
import com.example.common.widget.BlurView3
import com.example.module_net.response.UserBean
import com.just.agentweb.AgentWeb
import com.net.retrofit.http.RetrofitManager2
import com.netease.nimlib.m.ScreenHelpers
import com.lantaren.ui.activity.FuGameActivity
import com.lantaren.widgets.CustomRadiusFrameLayout

import databinding.VoiceroomDialogGameFuBinding

import org.greenrobot.eventbus.Subscribe

import kotlin.reflect.AppHelpers

import org.greenrobot.eventbus.ThreadMode

import app.camerautil.ApmUtils

import app.media.preview.FuGameWebView
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.viewbinding.ViewBindings

@Route(path = "/module_lantaren/dialog/fu_game")
class LantaRenFuGameDialog : BaseDialogFragment<VoiceroomDialogGameFuBinding>() {

    private val tag = "LantaRenFuGameDialog"
    /**
     * Kept apart from agentWeb so the lifecycle callbacks, payment reloads and
     * runOnWebViewUiThread all reach the same view that was handed to the builder.
     */
    var webView: FuGameWebView? = null
    private var agentWeb: AgentWeb? = null
    var url: String? = null
    /**
     * Height in pixels for the WebView and its container. The value -1 equals
     * ViewGroup.LayoutParams.MATCH_PARENT, so the launchUrl path, which never changes it, fills
     * the container height; the gameId path replaces it with a computed height.
     */
    private var webViewHeight = -1

    private val webChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Progress of 100 or more also hides the mask, so it clears on whichever of this and
            // onPageFinished comes first.
            if (newProgress >= 100) {
                binding.flFuGameLoadingMask.visibility = View.GONE
            }
        }
    }

    private val webViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            showLoading()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            binding.flFuGameLoadingMask.visibility = View.GONE
        }

        // Only main-frame failures close the dialog. Subresource errors fall back to default
        // handling, so one failed image or script does not end the game.
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            if (request?.isForMainFrame == true) {
                onLoadFailed(view)
            } else {
                super.onReceivedError(view, request, error)
            }
        }

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            if (request?.isForMainFrame == true) {
                onLoadFailed(view)
            } else {
                super.onReceivedHttpError(view, request, errorResponse)
            }
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Cancelling the handler refuses the connection instead of proceeding past the
            // certificate error; the dialog then closes like any other main-frame failure.
            handler?.cancel()
            onLoadFailed(view)
        }

        // Returning true stops the WebView from loading the URL. Main-frame navigations go through
        // shouldOverrideUrl, while subframe navigations are blocked only when isSecureUrl rejects
        // them, with no origin check.
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
            val requestUrl = request?.url?.toString()
            return if (request?.isForMainFrame == true) {
                shouldOverrideUrl(view, requestUrl)
            } else {
                !H5GameBridge.isSecureUrl(requestUrl)
            }
        }

        // This older callback carries no frame information, so every URL is treated like a
        // main-frame navigation.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return shouldOverrideUrl(view, url)
        }

        // Rejected URLs are blocked outright. An accepted URL whose origin differs from the game
        // url still loads, but the "android" bridge is removed first, so that page cannot call it.
        private fun shouldOverrideUrl(view: WebView?, url: String?): Boolean {
            if (!H5GameBridge.isSecureUrl(url)) return true
            if (!H5GameBridge.isSameOrigin(url, this@LantaRenFuGameDialog.url)) {
                view?.removeJavascriptInterface("android")
            }
            return false
        }
    }

    override fun isCancelableOnTouchOutside(): Boolean = true
    override fun getGravity(): Int = Gravity.BOTTOM
    val isFullWidth: Boolean = true

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VoiceroomDialogGameFuBinding {
        // Each required view is looked up in turn, and missingId always holds the id being
        // checked. If a lookup fails, the exception names the first missing view.
        // bvFuGameLoadingMask must be present even though it is not passed into the binding.
        val view = inflater.inflate(R.layout.lantaren_dialog_game_fu, container, false)
        var missingId = R.id.bvFuGameLoadingMask
        if (ViewBindings.findChildViewById<BlurView3>(view, R.id.bvFuGameLoadingMask) != null) {
            missingId = R.id.flFuGameLoadingMask
            val loadingMask = ViewBindings.findChildViewById<CustomRadiusFrameLayout>(view, R.id.flFuGameLoadingMask)
            if (loadingMask != null) {
                missingId = R.id.flWebViewGameV2
                val webViewContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.flWebViewGameV2)
                if (webViewContainer != null) {
                    return VoiceroomDialogGameFuBinding(view as ConstraintLayout, loadingMask, webViewContainer)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initData() {
        showLoading()
        // A launchUrl argument wins over gameId. When isSecureUrl accepts it, no request is made
        // and webViewHeight stays at -1.
        val launchUrl = arguments?.getString("launchUrl")
        if (H5GameBridge.isSecureUrl(launchUrl)) {
            url = launchUrl
            // A setup failure is logged, reported with a toast and closes the dialog instead of
            // crashing.
            try {
                setupWebView()
            } catch (throwable: Throwable) {
                LogUtils.e(tag, "Init fu game WebView failed", throwable)
                showLoadError()
                dismissAllowingStateLoss()
            }
            return
        }

        val gameId = arguments?.getString("gameId")
        // With no usable launchUrl and no gameId nothing can load, so the error is shown and the
        // dialog stays open with the mask hidden.
        if (gameId.isNullOrEmpty()) {
            showLoadError()
            return
        }

        // The request's subscription is collected in disposables. Its error callback only shows
        // the load error and leaves the dialog open.
        ApmUtils.addTo(
            ApmUtils.subscribeWithClickGuard(
                RetrofitManager2.getApiService().getGameInfoV2(gameId),
                {
                    val gameInfo = it?.data
                    val requestedUrl = gameInfo?.url
                    // A url that isSecureUrl rejects shows the error without creating a WebView.
                    if (!H5GameBridge.isSecureUrl(requestedUrl)) {
                        showLoadError()
                        return@subscribeWithClickGuard
                    }
                    url = gameInfo?.url
                    // Games with orientation 2 are handed to FuGameActivity as "LANDSCAPE" and
                    // this dialog closes. When the "fuHosted" argument is true, the game loads
                    // here instead.
                    if (
                        gameInfo?.gameOrientation == 2 &&
                        arguments?.getBoolean("fuHosted") != true
                    ) {
                        FuGameActivity.start(requireContext(), url!!, "LANDSCAPE")
                        dismissAllowingStateLoss()
                        return@subscribeWithClickGuard
                    }
                    // The height keeps the design aspect ratio at full screen width, and missing
                    // or non-positive design sizes become 1. Example: a width of 1080 with a 750 x
                    // 1334 design gives 1080 * 1334 / 750 = 1920 after integer division; with both
                    // sizes missing the WebView is square, 1080 x 1080.
                    val width = ScreenUtil.getScreenWidth()
                    val designWidth = gameInfo?.designWidth?.takeIf { value -> value > 0 } ?: 1
                    val designHeight = gameInfo?.designHeight?.takeIf { value -> value > 0 } ?: 1
                    webViewHeight = width * designHeight / designWidth
                    try {
                        setupWebView()
                    } catch (throwable: Throwable) {
                        LogUtils.e(tag, "Init fu game WebView failed", throwable)
                        showLoadError()
                        dismissAllowingStateLoss()
                    }
                },
                { _, _ ->
                    showLoadError()
                },
                showLoading = true
            ),
            disposables
        )
    }

    @Suppress("DEPRECATION")
    private fun setupWebView() {
        // The same height goes into the WebView's own layout params and into the container params
        // given to the builder.
        val targetHeight = webViewHeight
        webView = FuGameWebView(activity).apply {
            // Colour 0 is fully transparent.
            setBackgroundColor(0)
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, targetHeight)
        }
        val commonBuilder = AgentWeb.abushxwq(this)
            .abzjqhgw(
                binding.flWebViewGameV2,
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    targetHeight
                )
            )
            .abzjqhgw()
        // The custom webView and both clients above are assigned to the builder before the
        // AgentWeb instance is taken from it.
        val agentBuilder = commonBuilder.abzjqhgw
        agentBuilder.abxieqzw = webView
        agentBuilder.abvzhyku = webChromeClient
        agentBuilder.abnsqlrm = webViewClient
        val preAgentWeb = commonBuilder.abzjqhgw()
        preAgentWeb.abzjqhgw()
        preAgentWeb.abzjqhgw()
        agentWeb = preAgentWeb.abzjqhgw.also {
            it.abushxwq?.webSettings?.apply {
                // JavaScript and DOM storage are on for the game. File and content access are off,
                // and MIXED_CONTENT_NEVER_ALLOW stops an HTTPS page from loading plain HTTP
                // resources.
                javaScriptEnabled = true
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                useWideViewPort = true
                domStorageEnabled = true
                allowFileAccess = false
                allowContentAccess = false
                defaultTextEncodingName = "UTF-8"
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                cacheMode = WebSettings.LOAD_DEFAULT
            }
        }
        // The bridge is exposed to page scripts as "android". Each callback comes from the page
        // and goes through runOnWebViewUiThread before touching fragments or activities.
        agentWeb?.abtxzjze?.abvqxjzf(
            H5GameBridge(
                { runOnWebViewUiThread { dismissAllowingStateLoss() } },
                { launchUrl, orientation ->
                    runOnWebViewUiThread {
                        FuGameActivity.start(requireContext(), launchUrl, orientation)
                    }
                },
                {
                    runOnWebViewUiThread {
                        // Either branch shows a routed charge dialog in childFragmentManager only
                        // when the lookup returns null or a fragment that is not added, so
                        // repeated page calls do not stack dialogs. The first-charge dialog uses
                        // showNow, which commits at once, while the other uses show.
                        if (UserBean.getUserBean()?.getHasFirstCharge() == true) {
                            val fragmentManager = childFragmentManager
                            val fragment = ScreenHelpers.findFragmentByType(fragmentManager, "childFragmentManager", DialogFragment::class.java)
                            if (fragment == null || !fragment.isAdded) {
                                (AppRouter.load(
                                    "/module_common/dialog/first_charge",
                                    "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                                ) as DialogFragment).showNow(fragmentManager, DialogFragment::class.java.name)
                            }
                        } else {
                            val fragmentManager = childFragmentManager
                            val fragment = ScreenHelpers.findFragmentByType(fragmentManager, "childFragmentManager", DialogFragment::class.java)
                            if (fragment == null || !fragment.isAdded) {
                                (AppRouter.load(
                                    "/module_common/dialog/go_charge",
                                    "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                                ) as DialogFragment).show(fragmentManager, DialogFragment::class.java.name)
                            }
                        }
                    }
                }
            ),
            "android"
        )
        //设置透明背景
        agentWeb?.abvqxjzf?.webView?.setBackgroundColor(0)
        // The mask is raised again just before loading, so it covers the new WebView until
        // progress or onPageFinished hides it.
        showLoading()
        agentWeb?.abneyxcz?.loadUrl(url)
    }

    private fun showLoading() {
        binding.flFuGameLoadingMask.visibility = View.VISIBLE
        // bringToFront reorders the mask above its siblings in its parent, so views added later do
        // not draw over it.
        binding.flFuGameLoadingMask.bringToFront()
    }

    /**
     * Hides the mask and shows a toast but does not dismiss; each caller decides whether to close.
     */
    fun showLoadError() {
        LogUtils.w("LantaRenFuGameDialog", "FU 游戏加载失败")
        binding.flFuGameLoadingMask.visibility = View.GONE
        AppHelpers.showToast(R.string.lantaren_text_game_error)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The AgentWeb call runs before the WebView itself is destroyed.
        agentWeb?.abzjqhgw()
        webView?.destroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A hosted dialog ends its activity when dismissed. During a configuration change the
        // activity is being recreated, so it is left running.
        if (arguments?.getBoolean("fuHosted") == true && activity?.isChangingConfigurations != true) {
            activity?.finish()
        }
    }

    override fun onPause() {
        // The WebView is paused before super and resumed after it, so it is inactive for the whole
        // time the fragment is paused.
        webView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    /**
     * Any PayStateEven reloads the current page; nothing is read from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaymentSuccess(event: PayStateEven) {
        // Posting defers the reload to the WebView's own message queue.
        webView?.let { target ->
            target.post { target.reload() }
        }
    }

    companion object {
        /**
         * Hides the WebView container and stops loading before reporting the error.
         * dismissAllowingStateLoss lets the close go through even when the callback arrives after
         * state has been saved.
         */
        private fun LantaRenFuGameDialog.onLoadFailed(view: WebView?) {
            binding.flWebViewGameV2.visibility = View.GONE
            view?.stopLoading()
            showLoadError()
            dismissAllowingStateLoss()
        }

        // Runs the action on the UI thread only while the same WebView is still in use.
        private fun LantaRenFuGameDialog.runOnWebViewUiThread(action: () -> Unit) {
            // Nothing runs when there is no WebView or no activity. The identity check inside the
            // posted block skips an action queued for a WebView that has since been replaced.
            val target = webView ?: return
            activity?.runOnUiThread {
                if (webView === target) action()
            }
        }
    }
}
