/*
 * Shows a bottom-anchored dialog that fetches game info for the "gameId" argument and loads the
 * returned URL into an embedded web view. initData reads the argument and requests the info. On
 * success it sizes a FuGameWebView to the screen width and the game's design aspect ratio, builds
 * an AgentWeb instance around it with the two client classes, applies web settings and loads the
 * URL. A missing id, an unusable response or a request error shows a toast and dismisses the
 * dialog. onDestroy releases whatever the success path created.
 */
package com.lantaren.ui.dialog.game

import android.graphics.Bitmap
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.ScreenUtil
import com.just.agentweb.AgentWeb
import com.net.retrofit.http.RetrofitManager2
import databinding.VoiceroomDialogGameMlgBinding
import io.reactivex.rxkotlin.addTo
import app.camerautil.ApmUtils.Companion.subscribeWithClickGuard
import kotlin.reflect.AppHelpers
import app.permission.ui.DialogDismissListener
import app.model2.GameInfoResponse
import android.webkit.WebChromeClient
import app.media.preview.FuGameWebView
import android.webkit.WebViewClient
import androidx.viewbinding.ViewBindings

@Route(path = "/module_lantaren/dialog/mlg_game")
class LantaRenMlgGameDialog : BaseDialogFragment<VoiceroomDialogGameMlgBinding>() {

    /**
     * Both this and webView stay null unless a usable game info response arrived, which is why
     * onDestroy reaches them only through safe calls.
     */
    var agentWeb: AgentWeb? = null
    private var webView: FuGameWebView? = null
    private var gameId: String? = null
    private var gameInfo: GameInfoResponse? = null
    private val progressClient = ProgressClient()
    private val pageClient = PageClient()
    private var gameUrl: String? = null

    /**
     * Builds the binding by hand and requires the flWebViewGameV2 child; when it is absent, the
     * thrown exception carries that id's resource name.
     */
    override fun createBinding(layoutInflater: LayoutInflater, group: ViewGroup?): VoiceroomDialogGameMlgBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_dialog_game_mlg, group, false)
        val layout = ViewBindings.findChildViewById(view, R.id.flWebViewGameV2) as FrameLayout?
        if (layout == null) {
            val resourceName = view.resources.getResourceName(R.id.flWebViewGameV2)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return VoiceroomDialogGameMlgBinding(view as ConstraintLayout, layout)
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * Tapping outside the dialog cancels it.
     */
    override fun isCanceledOnTouchOutside(): Boolean? {
        return true
    }

    override fun initData() {
        // Null when there are no arguments or no "gameId" entry.
        gameId = arguments?.getString("gameId")
        val currentDialog = dialog
        if (currentDialog != null) {
            // Set before the id check, so the listener is already attached when the early dismiss
            // below runs.
            currentDialog.setOnDismissListener(DialogDismissListener(this, 6))
        }

        // An empty id counts as missing, and no request is sent.
        if (gameId.isNullOrEmpty()) {
            dismissAllowingStateLoss()
            return
        }

        // The subscription is added to disposables, and a loading indicator is requested while it
        // runs.
        RetrofitManager2.getApiService().getGameInfoV2(gameId)
            .subscribeWithClickGuard({ bean ->
                gameInfo = bean?.data
                // Handles a null payload, and a null or empty url, in the same way as a request
                // error.
                if (gameInfo == null || gameInfo?.url.isNullOrEmpty()) {
                    AppHelpers.showToast(R.string.lantaren_text_game_error)
                    dismissAllowingStateLoss()
                    return@subscribeWithClickGuard
                }
                gameUrl = gameInfo?.url
                val width = ScreenUtil.getScreenWidth()
                val designHeight = gameInfo?.designHeight ?: 1
                val designWidth = gameInfo?.designWidth ?: 1
                // Integer arithmetic on screenWidth * designHeight / designWidth, with missing or
                // zero dimensions treated as 1. For example, width 1080 with design 750x1334 gives
                // 1440720 / 750 = 1920. If both dimensions are missing, the height equals the
                // width.
                val height = width * (if(designHeight == 0) 1 else designHeight) / (if(designWidth == 0) 1 else designWidth)
                webView = FuGameWebView(activity).apply {
                     setBackgroundColor(Color.TRANSPARENT)
                }
                webView?.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                // The container frame receives the same computed height as the web view itself.
                val commonBuilder = AgentWeb.abushxwq(this)
                    .abzjqhgw(
                        binding.contentFrame,
                        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                    )
                    .abzjqhgw()
                val agentBuilder = commonBuilder.abzjqhgw
                // The prepared web view and both client instances go into the builder before it is
                // built, so the built instance uses them.
                agentBuilder.abxieqzw = webView
                agentBuilder.abvzhyku = progressClient
                commonBuilder.abvqxjzf(WebLayout(activity))
                agentBuilder.abnsqlrm = pageClient
                val preAgentWeb = commonBuilder.abzjqhgw()
                preAgentWeb.abzjqhgw()
                preAgentWeb.abzjqhgw()
                agentWeb = preAgentWeb.abzjqhgw
                agentWeb?.abushxwq?.webSettings?.apply {
                    javaScriptEnabled = true
                    allowFileAccessFromFileURLs = false
                    allowUniversalAccessFromFileURLs = false
                    useWideViewPort = true
                    domStorageEnabled = true
                    allowFileAccess = false
                    defaultTextEncodingName = "UTF-8"
                    // The JavaScript and DOM storage settings apply to the game page, and file
                    // access is turned off.
                    mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                    cacheMode = WebSettings.LOAD_DEFAULT
                    // Points the database path at the app's internal files directory.
                    databasePath = BaseApplication.mContext.filesDir.absolutePath
                }

                agentWeb?.abvqxjzf()
                // Transparency is set again on the web view as held by the built instance.
                agentWeb?.abvqxjzf?.webView?.setBackgroundColor(Color.TRANSPARENT)
                // gameUrl was already checked as non-empty above.
                agentWeb?.abneyxcz?.loadUrl(gameUrl)
            }, { _, _ ->
                AppHelpers.showToast(R.string.lantaren_text_game_error)
                dismissAllowingStateLoss()
            }, showLoading = true)
            .addTo(disposables)
    }

    /**
     * webView is still null here if the game info never loaded.
     */
    override fun onDestroy() {
        super.onDestroy()
        agentWeb?.abzjqhgw()
        webView?.destroy()
    }

    /**
     * Receives progress updates but shows no progress indicator.
     */
    class ProgressClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // 自定义进度条样式，或者去掉
        }

    }

    /**
     * Page-start events are received and ignored.
     */
    class PageClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {

        }
    }

}
