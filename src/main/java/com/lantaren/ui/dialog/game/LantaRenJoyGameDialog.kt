/*
 * Shows an H5 game inside a dialog that is anchored to the bottom and set to full screen. initData
 * reads the gameId argument and fetches the game info. Only a non-empty url leads to initWebView,
 * which builds the WebView and loads that url. A missing id, an empty url, a failed request or a
 * failed WebView setup each shows an error toast and dismisses the dialog. A loading mask is
 * brought to the front whenever loading starts and hidden once the page is done, while page calls
 * and pay events are run on the main thread as JoyGameDialogAction runnables.
 */
package com.lantaren.ui.dialog.game

import android.graphics.Bitmap
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.lantaren.binding.RadiusFrameHolder2
import app.permission.ui.DialogDismissListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.event.eventData.PayStateEven
import com.example.common.utils.ScreenUtil
import com.example.common.widget.BlurView3
import com.just.agentweb.AgentWeb
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.widgets.CustomRadiusFrameLayout
import kotlin.reflect.AppHelpers
import app.model2.GameInfoResponse
import app.camerautil.ApmUtils.Companion.addDisposable
import app.camerautil.ApmUtils.Companion.subscribeWithClickGuard
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.webkit.WebChromeClient
import app.media.preview.FuGameWebView
import android.webkit.WebViewClient
import androidx.viewbinding.ViewBindings

@Route(path = "/module_lantaren/dialog/joy_play")
class LantaRenJoyGameDialog : BaseDialogFragment<RadiusFrameHolder2>() {
    val TAG = "LantaRenJoyGameDialog"
    /**
     * Read from the arguments in initData; null or empty ends the dialog before any request is
     * made.
     */
    var gameId: String? = null
    var gameInfo: GameInfoResponse? = null
    var webView: FuGameWebView? = null
    var agentWeb: AgentWeb? = null
    val jsBridgeName = "JSBridgeService"
    /**
     * Set only when the fetched url is non-null and non-empty, so initWebView always loads a
     * usable value.
     */
    var gameUrl: String? = null

    override fun isDialogCancelable(): Boolean = true

    override fun getGravity() = Gravity.BOTTOM

    override fun initData() {
        gameId = arguments?.getString("gameId")
        // The mask is shown before the request, so the area stays covered until the page reports
        // it is finished.
        showLoadingMask()
        dialog?.setOnDismissListener(DialogDismissListener(this@LantaRenJoyGameDialog, 5))

        if (gameId.isNullOrEmpty()) {
            dialog?.dismiss()
            return
        }
        val observable = RetrofitManager2.getApiService().getGameInfoV2(gameId)
        val clickGuardObservable = observable.subscribeWithClickGuard(
            { data ->
                gameInfo = data?.data
                // Both null and empty urls take the error branch below.
                if (gameInfo?.url != null && gameInfo?.url!!.isNotEmpty()){
                    gameUrl = gameInfo?.url
                    // Any Throwable raised while building the WebView is caught, so a broken game
                    // closes the dialog instead of crashing it.
                    try {
                        initWebView()
                    } catch (e: Throwable) {
                        LogUtils.e(TAG, "Init joy game WebView failed", e)
                        AppHelpers.showToast(R.string.lantaren_text_game_error)
                        dismissAllowingStateLoss()
                    }
                } else {
                    AppHelpers.showToast(R.string.lantaren_text_game_error)
                    dismissAllowingStateLoss()
                }
            },
            { _, _ ->
                AppHelpers.showToast(R.string.lantaren_text_game_error)
                dismissAllowingStateLoss()
            },
            showLoading = true
        )
        // The subscription is handed to addDisposable together with this dialog's disposables.
        addDisposable(clickGuardObservable, disposables)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RadiusFrameHolder2 {
        val view = inflater.inflate(R.layout.lantaren_dialog_game_joy, container,  /* attachToRoot = */false)
        // The id tracks the first view not yet found, so the exception below names the missing
        // view. The views are checked in this order: blur mask, radius frame, web container.
        var id = R.id.bvJoyGameLoadingMask
        if ((ViewBindings.findChildViewById(view, R.id.bvJoyGameLoadingMask) as BlurView3?) != null) {
            id = R.id.flJoyGameLoadingMask
            val radiusFrame = ViewBindings.findChildViewById(view, R.id.flJoyGameLoadingMask) as CustomRadiusFrameLayout?
            if (radiusFrame != null) {
                id = R.id.flWebViewGameV2
                val webContainer = ViewBindings.findChildViewById(view, R.id.flWebViewGameV2) as FrameLayout?
                if (webContainer != null) {
                    // All three views were found; radiusFrame later acts as the loading mask and
                    // webContainer hosts the game.
                    return RadiusFrameHolder2(view as ConstraintLayout, radiusFrame, webContainer)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    fun initWebView() {
        // The height follows the game's design aspect ratio. For example, width 1080 with design
        // 750x1334 gives 1080*1334/750 = 1921 after integer division. If both design sizes are 0,
        // the height is simply 1080. Multiplying before dividing keeps precision.
        val screenWidth = ScreenUtil.getScreenWidth()
        // 按游戏设计宽高比计算 WebView 高度，宽高为 0 时按 1 处理
        val screenHeight = screenWidth * ((gameInfo?.designHeight ?: 1).takeIf { it != 0 } ?: 1) /
                ((gameInfo?.designWidth ?: 1).takeIf { it != 0 } ?: 1)
        webView = FuGameWebView(this.activity)
        webView?.setBackgroundColor(Color.TRANSPARENT)
        webView?.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight)
        // The container gets the same computed height as the WebView.
        val commonBuilder = AgentWeb.abushxwq(this@LantaRenJoyGameDialog)
                .abzjqhgw(
                        this@LantaRenJoyGameDialog.binding.container,
                        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight))
                .abzjqhgw()
        val agentBuilder = commonBuilder.abzjqhgw
        // The WebView and both clients must be set on the builder before it produces agentWeb. The
        // client properties are already initialised here, because property initialisers run at
        // construction.
        agentBuilder.abxieqzw = webView
        agentBuilder.abvzhyku = webChromeClient
        commonBuilder.abvqxjzf(WebLayout(this.activity))
        agentBuilder.abnsqlrm = webViewClient
        val preAgentWeb = commonBuilder.abzjqhgw()
        preAgentWeb.abzjqhgw()
        preAgentWeb.abzjqhgw()
        agentWeb = preAgentWeb.abzjqhgw
        // JavaScript must be on for the game and for the bridge methods below.
        agentWeb?.abushxwq?.webSettings?.setJavaScriptEnabled(true)
        agentWeb?.abushxwq?.webSettings?.setAllowFileAccessFromFileURLs(false)
        agentWeb?.abushxwq?.webSettings?.setAllowUniversalAccessFromFileURLs(false)
        agentWeb?.abushxwq?.webSettings?.setUseWideViewPort(true)
        agentWeb?.abushxwq?.webSettings?.setDomStorageEnabled(true)
        agentWeb?.abushxwq?.webSettings?.setAllowFileAccess(true)
        agentWeb?.abushxwq?.webSettings?.setDefaultTextEncodingName("UTF-8")
        agentWeb?.abushxwq?.webSettings?.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW)
        agentWeb?.abushxwq?.webSettings?.setCacheMode(WebSettings.LOAD_DEFAULT)
        agentWeb?.abushxwq?.webSettings?.setDatabasePath(BaseApplication.mContext.filesDir.absolutePath)
        agentWeb?.abvqxjzf()
        // The dialog is handed over with jsBridgeName, the name under which the page calls
        // clickRecharge, newTppClose and recharge.
        agentWeb?.abtxzjze?.abvqxjzf(this@LantaRenJoyGameDialog, jsBridgeName)
        agentWeb?.abvqxjzf?.webView?.setBackgroundColor(Color.TRANSPARENT)
        // The mask is shown again right before loading; the clients below hide it once the page is
        // ready.
        showLoadingMask()
        agentWeb?.abneyxcz?.loadUrl(gameUrl)
    }

    fun showLoadingMask() {
        this@LantaRenJoyGameDialog.binding.radiusFrame.visibility = View.VISIBLE
        this@LantaRenJoyGameDialog.binding.radiusFrame.bringToFront()
    }

    /**
     * 供 H5 游戏通过 JSBridgeService 调用
     */
    @JavascriptInterface
    fun clickRecharge() {
        // JavaScript interface calls arrive off the main thread, so the action is posted to the UI
        // thread. If the dialog has no activity, nothing runs.
        activity?.runOnUiThread(JoyGameDialogAction(this, 1))
    }

    /**
     * 供 H5 游戏通过 JSBridgeService 调用
     */
    @JavascriptInterface
    fun newTppClose() {
        activity?.runOnUiThread(JoyGameDialogAction(this, 2))
    }

    /**
     * 供 H5 游戏通过 JSBridgeService 调用
     */
    @JavascriptInterface
    fun recharge() {
        activity?.runOnUiThread(JoyGameDialogAction(this, 0))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The agentWeb teardown and the WebView destroy run after the base class's onDestroy.
        agentWeb?.abzjqhgw()
        webView?.destroy()
    }

    // WebChromeClient
    val webChromeClient: WebChromeClient = object: WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // Progress of 100 hides the mask even if onPageFinished has not fired yet.
            if (newProgress >= 100){
                binding.radiusFrame.visibility = View.GONE
            }
        }
    }

    // WebViewClient
    val webViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // Every navigation, including redirects, covers the view again.
            showLoadingMask()
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            // URLs containing "cloudfront" are loaded in this same WebView and marked as handled.
            // All others use the default behaviour.
            if ((url?:"").isNotEmpty() && url!!.contains("cloudfront")) {
                view.loadUrl(url)
                return true
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest?
        ): Boolean {
            // A null request or a null url becomes "", which never matches and falls through to
            // the default. This gives the same rule as the String overload above.
            val url = if (request != null && request.url != null) {
                            request.url.toString()
                        } else {
                            ""
                        }
            if (url.isNotEmpty() &&url.contains("cloudfront")) {
                view.loadUrl(url)
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // The mask is hidden here as well as in onProgressChanged, so whichever comes first
            // removes it.
            binding.radiusFrame.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverEvent(event: PayStateEven) {
        // The event is posted through webView, so it is dropped while no WebView has been created
        // yet.
        webView?.post(JoyGameDialogAction(this, 3))
    }
}
