/*
 * Shows a web game in a dialog anchored at the bottom of the screen. bindData reads "gameId" from
 * the arguments, asks SilaGameViewModel for the game info and observes its gameInfo. Once the info
 * arrives, it sizes the root view from the game's design aspect ratio, configures the WebView,
 * attaches a JsBridge with this dialog as its JsHost, and loads the game URL. If the info is null,
 * it shows a toast and dismisses the dialog. showChargeDialogIfNeeded opens one of two routed
 * charge dialogs, and onDestroyView destroys the WebView before the base teardown.
 */
package com.lantaren.ui.dialog.game

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import binding.VoiceRoomSilaBinding
import app.web.bridge.JsBridge
import bridge.JsHost
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.ScreenUtil
import com.example.module_net.response.UserBean
import com.lantaren.ui.viewmodel.game.sila.SilaGameViewModel
import kotlin.reflect.AppHelpers
import androidx.viewbinding.ViewBindings

/**
 * ARouter resolves this path to the dialog, and bindData then requires a non-empty "gameId" string
 * in its arguments.
 */
@Route(path = "/module_lantaren/dialog/sila_game")
class LantaRenSilaDialog : BaseDialogFragment<VoiceRoomSilaBinding>(),
    JsHost {

    override fun isDialogCancelable(): Boolean? {
        return true
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * The view model is scoped to this fragment, so the game info lives and dies with the dialog.
     */
    private val gameViewModel by viewModels<SilaGameViewModel>()

    override fun bindData() {
        val gameId = arguments?.getString("gameId")
        // A missing or empty id dismisses the dialog before any request or WebView setup is done.
        if (gameId.isNullOrEmpty()) {
            dismissAllowingStateLoss()
            return
        }

        viewBinding.webView.setBackgroundColor(Color.TRANSPARENT)

        // The request starts before observing, which loses nothing: LiveData hands its latest
        // value to an observer once it becomes active.
        gameViewModel.getGameInfo(gameId)
        gameViewModel.gameInfo.observe(this) {
            // A null emission means the game could not be loaded, and the else branch handles it.
            if (it != null) {
                val surfaceWidth = ScreenUtil.getScreenWidth()
                var designHeight: Int = it.designHeight?:0
                var designWidth: Int = it.designWidth?:0
                // Missing, zero or negative sizes fall back to 1 by 1, so the height equals the
                // screen width and the division below never divides by zero.
                if (designHeight <= 0 || designWidth <=0) {
                    designHeight = 1
                    designWidth = 1
                }
                // Multiplying first keeps precision in integer math; a 1080-pixel screen with a
                // 750 by 1000 design gives 1080*1000/750 = 1440.
                val scaledHeight = surfaceWidth * designHeight / designWidth
                viewBinding.root.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    scaledHeight
                )
                //=================初始化WebView===============================
                viewBinding.webView.webViewClient = WebViewClient()
                viewBinding.webView.webChromeClient = WebChromeClient()
                val webSettings = viewBinding.webView.settings
                // JavaScript must be on for the game page and for the JsBridge calls.
                webSettings.javaScriptEnabled = true
                // Pages loaded from file URLs may not read other file URLs or other origins, even
                // though allowFileAccess below is on.
                webSettings.allowFileAccessFromFileURLs = false
                webSettings.allowUniversalAccessFromFileURLs = false
                webSettings.useWideViewPort = true
                webSettings.domStorageEnabled = true
                webSettings.allowFileAccess = true
                webSettings.defaultTextEncodingName = "UTF-8"
                // Compatibility mode lets an HTTPS page load some HTTP subresources.
                webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                webSettings.cacheMode = WebSettings.LOAD_DEFAULT
                webSettings.setDatabasePath(
                    BaseApplication.mContext.filesDir.absolutePath
                )
                // 初始化 JsBridge
                JsBridge(
                    webView = viewBinding.webView,
                    host = this@LantaRenSilaDialog,
                )
                // Loading comes last, so the first page load already runs with these settings and
                // the bridge.
                viewBinding.webView.loadUrl(it.url)
            } else {
                AppHelpers.showToast(R.string.lantaren_text_game_error)
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Binds by hand: it inflates the layout, finds R.id.webview, and throws with the resource name
     * if it is absent; the root must be a ConstraintLayout, or the cast fails.
     */
    override fun createViewBinding(layoutInflater: LayoutInflater, group: ViewGroup?): VoiceRoomSilaBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_dialog_game_sila, group, false)
        val webView = ViewBindings.findChildViewById(view, R.id.webview) as WebView?
        if (webView == null) {
            val resourceName = view.resources.getResourceName(R.id.webview)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return VoiceRoomSilaBinding(view as ConstraintLayout, webView)
    }


    /**
     * The stored user's first-charge flag picks the route: true opens first_charge, while false or
     * no user opens go_charge. Both use the DialogFragment class name as the tag and skip opening
     * when a fragment with that tag is already added; showNow commits at once, so a quick second
     * call finds it, while show commits later.
     */
    override fun showChargeDialogIfNeeded() {
        val command = UserBean.getUserBean()
        if (command?.getHasFirstCharge() == true) {
            val fragmentManager = parentFragmentManager
            val fragment = fragmentManager.findFragmentByTag(DialogFragment::class.java.name)
            if (fragment == null || !fragment.isAdded) {
                (ARouter.getInstance().build("/module_common/dialog/first_charge").navigation() as DialogFragment)
                    .showNow(
                        fragmentManager,
                        DialogFragment::class.java.name
                    )
            }
        } else {
            val fragmentManager = parentFragmentManager
            val fragment = fragmentManager.findFragmentByTag(DialogFragment::class.java.name)
            if (fragment == null || !fragment.isAdded) {
                (ARouter.getInstance().build("/module_common/dialog/go_charge").navigation() as DialogFragment)
                    .show(
                        fragmentManager,
                        DialogFragment::class.java.name
                    )
            }
        }
    }

    /**
     * Destroys the WebView first, then runs the base view teardown.
     */
    override fun onDestroyView() {
        viewBinding.webView.destroy()
        super.onDestroyView()
    }
}
