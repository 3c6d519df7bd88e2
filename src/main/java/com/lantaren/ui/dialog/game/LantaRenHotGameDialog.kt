/*
 * Shows a bottom-anchored dialog that loads a web game picked by the "gameId" argument. initData
 * fetches the game info, sizes a web view to the screen width at the game's design aspect ratio,
 * builds AgentWeb around it, applies settings, exposes this dialog to page script as "JsBridge",
 * and loads the URL. A missing id, an empty URL or a failed request dismisses the dialog, with a
 * toast in the last two cases. Page script can call quit and recharge, PayStateEven events reload
 * the page, and onDestroy releases both web objects.
 */
package com.lantaren.ui.dialog.game

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.lantaren.binding.FrameContainerBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.event.eventData.PayStateEven
import com.example.common.utils.ScreenUtil
import com.just.agentweb.AgentWeb
import com.net.retrofit.http.RetrofitManager2
import kotlin.reflect.AppHelpers
import app.permission.ui.DialogDismissListener
import app.model2.GameInfoResponse
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.rxkotlin.addTo
import app.camerautil.ApmUtils.Companion.subscribeWithClickGuard
import android.webkit.WebChromeClient
import app.media.preview.FuGameWebView
import androidx.viewbinding.ViewBindings

@Route(path = "/module_lantaren/dialog/hot_game")
class LantaRenHotGameDialog : BaseDialogFragment<FrameContainerBinding> {
    var agentWeb: AgentWeb? = null
    var webView: FuGameWebView? = null
    /**
     * Its progress callback is empty, so load progress is ignored.
     */
    val chromeClient = ProgressChromeClient()
    var gameUrl: String?=null
    var gameInfo: GameInfoResponse? = null
    private var gameId: String? = null

    /**
     * Fragments need a public no-arg constructor; all input arrives through arguments.
     */
    constructor() {
    }


    /**
     * The id is checked before any request, so an absent or empty id closes the dialog without a
     * network call.
     */
    override fun initData() {
        gameId = arguments?.getString("gameId")
        dialog?.setOnDismissListener(DialogDismissListener(this, 4))
        if (gameId.isNullOrEmpty()){
            dismissAllowingStateLoss()
            return
        }

        // The request is added to disposables so it is dropped with the dialog, and a loading
        // indicator shows while it runs.
        RetrofitManager2.getApiService().getGameInfoV2(gameId)
            .subscribeWithClickGuard({
                gameInfo = it?.data
                // Only a non-null, non-empty URL builds the web view; anything else takes the
                // toast-and-dismiss branch.
                if (gameInfo != null && gameInfo?.url != null && gameInfo?.url?.isNotEmpty() == true){
                    gameUrl = gameInfo?.url
                    var width = ScreenUtil.getScreenWidth()
                    // a missing or zero design size counts as 1
                    val designHeight = gameInfo?.designHeight ?: 1
                    val designWidth = gameInfo?.designWidth ?: 1
                    // Multiplication comes before the integer division, so with width 1080,
                    // designHeight 1334 and designWidth 750, 1440720 / 750 gives h = 1920.
                    var h =  width * (if (designHeight == 0) 1 else designHeight) / (if (designWidth == 0) 1 else designWidth)

                    webView = FuGameWebView(activity)
                    webView?.setBackgroundColor(0)

                    // -1 is MATCH_PARENT, so the view fills the width and takes the computed
                    // height.
                    webView?.layoutParams = FrameLayout.LayoutParams(
                        -1, h
                    )

                    // Attaches to binding.container with the same size as the view and hands over
                    // the webView and chromeClient created above.
                    agentWeb =
                        AgentWeb.abushxwq(this)
                            .abzjqhgw(binding.container,FrameLayout.LayoutParams(
                                -1, h
                            ))
                            .abzjqhgw()
                            .apply {
                                abzjqhgw.abxieqzw = webView
                                abzjqhgw.abvzhyku = chromeClient
                                abvqxjzf(WebLayout(activity))
                            }
                            .abzjqhgw()
                            .apply {
                                abzjqhgw()
                                abzjqhgw()
                            }
                            .abzjqhgw
                    agentWeb?.apply {
                        abushxwq?.webSettings?.apply {
                            javaScriptEnabled = true //支持js
                            // File URLs cannot reach other files or origins, though plain file
                            // access stays on.
                            allowFileAccessFromFileURLs = false
                            allowUniversalAccessFromFileURLs = false
                            useWideViewPort = true
                            domStorageEnabled = true
                            allowFileAccess = true
                            defaultTextEncodingName = "UTF-8"
                            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                            cacheMode = WebSettings.LOAD_DEFAULT
                            databasePath = BaseApplication.mContext.filesDir.absolutePath
                        }
                        abvqxjzf()

                        // The dialog is passed under the name "JsBridge"; its @JavascriptInterface
                        // methods quit and recharge are the ones page script can call.
                        abtxzjze?.abvqxjzf(this@LantaRenHotGameDialog, "JsBridge")

                        abvqxjzf?.webIndicator?.setBackgroundColor(0) // 进度条背景透明

                        // Loading comes last, after the settings and the bridge are in place.
                        abneyxcz?.loadUrl(gameUrl)
                    }
                }else{
                    AppHelpers.showToast(R.string.lantaren_text_game_error)
                    dismissAllowingStateLoss()
                }

            },{ _, _ ->
                AppHelpers.showToast(R.string.lantaren_text_game_error)
                dismissAllowingStateLoss()
            }, showLoading = true).addTo(disposables)
    }



    /**
     * Throws if flWebViewGameV2 is missing, and the root must be a ConstraintLayout or the cast
     * fails.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): FrameContainerBinding {
        val view = inflater.inflate(R.layout.lantaren_dialog_game_hot_game,viewGroup,false)
        val layout = ViewBindings.findChildViewById(view, R.id.flWebViewGameV2) as FrameLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.flWebViewGameV2))
            )
        return FrameContainerBinding(view as ConstraintLayout, layout)
    }

    override fun isCancelableOnTouchOutside(): Boolean = true
    override fun getGravity(): Int = Gravity.BOTTOM
    /**
     * Both calls are null-safe, so a dialog dismissed before the game loaded still tears down
     * cleanly.
     */
    override fun onDestroy() {
        super.onDestroy()
        agentWeb?.abzjqhgw()
        webView?.destroy()
    }

    /**
     * Android calls JavaScript interface methods off the main thread, so dismissal is posted to
     * the UI thread.
     */
    @JavascriptInterface
    fun quit() {
        activity?.runOnUiThread {
            /*直播间游戏退出通知*/
            dismissAllowingStateLoss()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverEvent(event: PayStateEven) {
        // Posting runs the reload on the view's queue; with no game loaded, webView is null and
        // nothing happens.
        webView?.post {
            //充值成功刷新游戏页面
            webView?.reload()
        }
    }
    @JavascriptInterface
    fun recharge() {
        // Like quit, this is called from page script, so the task is moved to the UI thread.
        activity?.runOnUiThread(HotGameDialogTask(this, 0))
    }

    class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(
            webView: WebView?,
            i: Int
        ) {
        }
    }
}
