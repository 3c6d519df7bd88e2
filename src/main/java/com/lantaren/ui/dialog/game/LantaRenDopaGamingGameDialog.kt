/*
 * Shows a bottom-anchored dialog that plays a web game identified by a "gameId" argument. initData
 * fetches game info over the network and, on success, sizes a FuGameWebView to the game's design
 * aspect ratio. It then wraps the view in AgentWeb inside the binding's frame container,
 * configures its settings and loads the game URL. A missing id dismisses the dialog at once; a
 * failed request or empty URL shows an error toast and dismisses. agentWeb exists only after a
 * successful response, so webViewClient and onDestroy reach it through safe calls.
 */
package com.lantaren.ui.dialog.game

import android.view.View
import android.graphics.Bitmap
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import app.lantaren.binding.FrameContainerBinding2
import app.permission.ui.DialogDismissListener
import app.model2.GameInfoResponse
import io.reactivex.rxkotlin.addTo
import app.camerautil.ApmUtils.Companion.subscribeWithClickGuard
import app.media.preview.FuGameWebView
import android.webkit.WebViewClient

import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.ScreenUtil
import com.just.agentweb.AgentWeb
import com.net.retrofit.http.RetrofitManager2

import kotlin.reflect.AppHelpers
import androidx.viewbinding.ViewBindings

@Route(path = "/module_lantaren/dialog/dopa_gaming")
class LantaRenDopaGamingGameDialog : BaseDialogFragment<FrameContainerBinding2>() {
    private var webView: FuGameWebView? = null
    private var gameUrl: String? = null
    private var mGameInfo: GameInfoResponse? = null
    var agentWeb: AgentWeb? = null
    private val mChromeClient = GameChromeClient()
    private var gameId: String? = null

    /**
     * Builds the binding by hand from the inflated root and its flWebViewGameV2 frame. A missing
     * frame throws with the resource name, and the root is cast directly, so the layout root must
     * be a ConstraintLayout.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?): FrameContainerBinding2 {
        val view = layoutInflater.inflate(R.layout.lantaren_dialog_game_dopa_gaming, container, false)
        val contentFrame = ViewBindings.findChildViewById<View>(view, R.id.flWebViewGameV2) as FrameLayout?
        if (contentFrame == null) {
            val resourceName = view.resources.getResourceName(R.id.flWebViewGameV2)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return FrameContainerBinding2(view as ConstraintLayout, contentFrame)
    }

    /**
     * Tapping outside the dialog cancels it, and getGravity pins the dialog to the screen bottom.
     */
    override fun isTouchOutsideCancelable(): Boolean? =
        true

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initData() {
        gameId = arguments?.getString("gameId")
        // The dismiss listener is installed before the id check, so it is already attached when
        // the early-return path dismisses.
        dialog?.setOnDismissListener(DialogDismissListener(this, 2))
        if (gameId.isNullOrEmpty()) {
            this.dismissAllowingStateLoss()
            return
        }

        // The request reads gameId through the getter below, so it must run after gameId is
        // assigned; showLoading is passed as true.
        getGameInfoSingle.subscribeWithClickGuard(
            { response ->
                mGameInfo = response?.data

                if (mGameInfo != null && !mGameInfo?.url.isNullOrEmpty()) {
                    this.gameUrl = mGameInfo?.url

                    // Scale the game height to the screen width using the design aspect ratio
                    var height = (ScreenUtil.getScreenWidth() * (if (mGameInfo?.designHeight == 0) 1 else mGameInfo?.designHeight
                        ?: 1) / (if (mGameInfo?.designWidth == 0) 1 else mGameInfo?.designWidth
                        ?: 1))

                    webView = FuGameWebView(activity)
                    webView?.setBackgroundColor(Color.TRANSPARENT)
                    webView?.layoutParams =
                        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)

                    // The AgentWeb parent container receives the same computed height as the web
                    // view, and this web view replaces the one AgentWeb would otherwise create.
                    this.agentWeb = AgentWeb.with(this)
                        .setAgentWebParent(
                            binding.frameContainer,
                            FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, height
                            )
                        )
                        .useDefaultIndicator()
                        .setWebView(webView)
                        .setWebChromeClient(mChromeClient)
                        .setWebLayout(WebLayout(activity))
                        .setWebViewClient(webViewClient)
                        .createAgentWeb()
                        .ready()
                        .get()

                    // JavaScript and DOM storage are enabled for the game, while file access,
                    // including from file URLs, is switched off.
                    this.agentWeb?.agentWebSettings?.webSettings?.javaScriptEnabled = true
                    this.agentWeb?.agentWebSettings?.webSettings?.allowFileAccessFromFileURLs = false
                    this.agentWeb?.agentWebSettings?.webSettings?.allowUniversalAccessFromFileURLs = false
                    this.agentWeb?.agentWebSettings?.webSettings?.useWideViewPort = true
                    this.agentWeb?.agentWebSettings?.webSettings?.domStorageEnabled = true
                    this.agentWeb?.agentWebSettings?.webSettings?.allowFileAccess = false
                    this.agentWeb?.agentWebSettings?.webSettings?.defaultTextEncodingName = "UTF-8"
                    this.agentWeb?.agentWebSettings?.webSettings?.mixedContentMode =
                        WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                    this.agentWeb?.agentWebSettings?.webSettings?.cacheMode = WebSettings.LOAD_DEFAULT
                    this.agentWeb?.agentWebSettings?.webSettings?.setDatabasePath(
                        BaseApplication.mContext.filesDir.absolutePath
                    )
                    // The web cache is cleared on every game load, before the URL is loaded.
                    this.agentWeb?.clearWebCache()

                    this.agentWeb?.webCreator?.webView?.setBackgroundColor(Color.TRANSPARENT)
                    this.agentWeb?.urlLoader?.loadUrl(this.gameUrl)

                } else {
                    AppHelpers.showToast(R.string.lantaren_text_game_error)
                    dismissAllowingStateLoss()
                }
            }, { _, _ ->
                AppHelpers.showToast(R.string.lantaren_text_game_error)
                dismissAllowingStateLoss()
            }, showLoading = true
        ).addTo(disposables)
    }

    private val webViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            if (!url.isNullOrEmpty()
                && !url.contains("lobbyUrl")
                && url.startsWith("redirect")
            ) {
                agentWeb?.destroy()
                this@LantaRenDopaGamingGameDialog.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * This is a getter, so each access builds a new request from the current gameId.
     */
    private val getGameInfoSingle
        get() = RetrofitManager2.getApiService().getGameInfoV2(gameId)

    override fun onDestroy() {
        super.onDestroy()
        // agentWeb is still null here when the game info request never succeeded.
        agentWeb?.destroy()
    }

}
