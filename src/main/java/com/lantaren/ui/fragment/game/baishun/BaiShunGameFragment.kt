/*
 * Hosts a web game in a WebView and keeps it in step with room state held in a view model. The
 * view model is created on first access and bound to the parent activity's service binder, and it
 * is rebound or unbound as that binder changes. After the WebView is set up with JavaScript and a
 * native bridge, loadData subscribes to the view model's live data. Mic changes for the current
 * user go into the page as seat actions. A failed load opens a retry dialog, each game URL is
 * loaded, and a closed play status marks the player ready once the game has started.
 */
package com.lantaren.ui.fragment.game.baishun

import android.graphics.Color
import android.view.LayoutInflater
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.lantaren.binding.WebViewBinding
import com.blankj.utilcode.util.LogUtils
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.launchtask.LantaRenLaunchTaskHandler
import com.example.common.utils.loadResourceImageNullable
import com.example.common.widget.StatusBarView
import com.example.module_net.response.UserBean
import com.lantaren.base.BaseFragment
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.dialog.BalootDownFailDialog
import com.lantaren.ui.fragment.game.baishun.jsinterface.BaiShunJsAction
import com.lantaren.ui.fragment.game.baishun.jsinterface.BaiShunJsBridge
import com.lantaren.ui.viewmodel.game.baishun.BaiShunGameViewModel
import androidx.viewbinding.ViewBindings

class BaiShunGameFragment : BaseFragment<WebViewBinding>() {
    /**
     * The delegate caches the instance, so the service binder observer is registered only on the
     * first access.
     */
    private val viewModelDelegate = ViewModelDelegate(fragment = this)
    val viewModel: BaiShunGameViewModel
        get() = viewModelDelegate.value
    var micIndex: Int? = -1

    private class ViewModelDelegate(
        private val fragment: Fragment
    ) : Lazy<BaiShunGameViewModel> {
        private var cachedViewModel: BaiShunGameViewModel? = null

        override val value: BaiShunGameViewModel
            get() {
                // The cast runs before the cache check, so every access requires the fragment to
                // be attached to a LantaRenActivity; otherwise requireActivity or the cast throws.
                val parentActivity = fragment.requireActivity() as LantaRenActivity

                val cachedViewModel = cachedViewModel
                if (cachedViewModel != null) return cachedViewModel

                return ViewModelProvider(
                    fragment.viewModelStore,
                    fragment.defaultViewModelProviderFactory
                ).get(BaiShunGameViewModel::class.java).also { viewModel ->
                    parentActivity.viewModel.serviceBinder.observe(fragment) {
                        if (it == null) viewModel.unbind()
                        else viewModel.bind(it)
                    }
                    this.cachedViewModel = viewModel
                }
            }

        override fun isInitialized(): Boolean = throw NullPointerException()
    }

    override fun inflateBinding(inflater: LayoutInflater): WebViewBinding {
        val view = inflater.inflate(R.layout.lantaren_fragment_baishun_game, null, false)
        // id tracks the view being checked, so the exception names the first missing one; for
        // example, if the web view exists but the status bar does not, the message names
        // baishun_status_bar.
        var id = R.id.bai_shun_web_view
        val webView = ViewBindings.findChildViewById(view, R.id.bai_shun_web_view) as WebView?
        if (webView != null) {
            id = R.id.baishun_status_bar
            if ((ViewBindings.findChildViewById(view, R.id.baishun_status_bar) as StatusBarView?) != null) {
                id = R.id.bottom_space
                if ((ViewBindings.findChildViewById(view, R.id.bottom_space) as Space?) != null) {
                    id = R.id.iv_bai_shun_game_load
                    val loadImage = ViewBindings.findChildViewById(view, R.id.iv_bai_shun_game_load) as ImageView?
                    if (loadImage != null) {
                        id = R.id.top_space
                        if ((ViewBindings.findChildViewById(view, R.id.top_space) as Space?) != null) {
                            // Only the web view and the loading image go into the binding; the
                            // status bar and both spaces are only checked for presence.
                            return WebViewBinding(view as ConstraintLayout, webView, loadImage)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun loadData() {
        // Loading is flagged only when some home-page tasks were removed; otherwise isLoading
        // keeps its value.
        if (LantaRenLaunchTaskHandler.removeHomePageTasks().isNotEmpty()) {
            viewModel.isLoading = true
        }
        viewModel.micList.observe(this) {
            val lastMic = viewModel.selectedMic.value
            // This is the mic entry of the signed-in user, or null when that user holds no mic or
            // the list is null.
            val currentMic = it?.firstOrNull { it.user?.id == UserBean.getUserBean()?.getId() }
            viewModel.selectedMic.postValue(currentMic)
            // When the user leaves a game mic, the page is told that the old seat is released,
            // micIndex resets to -1, and the selected branch is skipped.
            if (currentMic?.gameMic != "YES" && lastMic != null && lastMic.gameMic == "YES") {
                UserBean.getUserBean()?.getId()?.let {
                    micIndex = -1
                    sendMicUnselected(lastMic.micSeatPosition, it)
                }
                return@observe
            }
            // A null last mic counts as a different seat: first taking game seat 3 sends selected
            // for 3, staying on 3 sends nothing, and moving to 5 sends selected for 5.
            if (currentMic?.gameMic == "YES" && currentMic?.micSeatPosition != lastMic?.micSeatPosition) {
                UserBean.getUserBean()?.getId()?.let {
                    micIndex = currentMic?.micSeatPosition
                    currentMic?.micSeatPosition?.let { it1 ->
                        sendMicSelected(it1, it)
                    }
                }
            }
        }
        viewModel.loadState.observe(this) {
            // Only FAIL acts; ING and END do nothing.
            when (it?.name) {
                "ING" -> {}
                "END" -> {}
                "FAIL" -> {
                    // An empty game code is used when room info is missing; the dialog's choices
                    // come back through BaiShunGameDownFailListener.
                    val gameCode = viewModel.roomInfo.value?.gameCode ?: ""
                    BalootDownFailDialog(gameCode, BaiShunGameDownFailListener(this)).show(
                        childFragmentManager,
                        "BalootDownFailDialog"
                    )
                }
            }
        }
        viewModel.gameUrl.observe(this) {
            if (it != null) {
                LogUtils.d("BaiShunGameFragment", it)
                // The same fixed hash suffix is appended to every URL before it is loaded.
                mBinding.baiShunWebView.loadUrl("$it#/?xxx=xxx&sss=sss")
            }
        }
        viewModel.playStatus.observe(this) {
            // isReady is set only for a closed status after the game has started; any other case
            // leaves it unchanged.
            if (it.isClosed()) {
                if (viewModel.gameStarted) {
                    viewModel.isReady = true
                }
            }
        }
    }

    /**
     * Builds a user-info action with the selected flag false and has the view model deliver it
     * into the page through the web view.
     */
    fun sendMicUnselected(micIndex: Int, accId: String) {
        val gameAction = BaiShunJsAction.UserInfoAction(accId, micIndex, false)
        viewModel.notifyGameAction(mBinding.baiShunWebView, gameAction)
    }

    fun sendMicSelected(micIndex: Int, accId: String) {
        val gameAction = BaiShunJsAction.UserInfoAction(accId, micIndex, true)
        viewModel.notifyGameAction(mBinding.baiShunWebView, gameAction)
    }

    override fun initListeners() {
        // Shows the refresh animation on the loading image; no click listeners are registered
        // here.
        mBinding.ivBaiShunGameLoad.loadResourceImageNullable(R.mipmap.icon_refresh_gif)
    }

    override fun initViews() {
        // A default WebViewClient keeps link navigation inside this WebView instead of passing it
        // to an external browser.
        val webViewClient = WebViewClient()
        mBinding.baiShunWebView.webViewClient = webViewClient

        mBinding.baiShunWebView.setBackgroundColor(Color.TRANSPARENT);
        mBinding.baiShunWebView.settings.apply {
            //启用javascript
            javaScriptEnabled = true
            defaultTextEncodingName = "UTF-8" //设置默认的文本编码名称
            allowFileAccess = true //设置支持文件流
            allowUniversalAccessFromFileURLs = true

            // Cached resources are used even when expired, and the network is used only for
            // resources that are not cached.
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            domStorageEnabled = true

            databaseEnabled = true
            val databaseDir: String = BaseApplication.mContext.filesDir.absolutePath
            // Web database files are kept in the app's internal files directory.
            databasePath = databaseDir

            //设置可以支持缩放
            setSupportZoom(true)
            useWideViewPort = true
            mediaPlaybackRequiresUserGesture = false
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // Page scripts reach this bridge as window.NativeBridge; the bridge holds both the
        // fragment and the view model.
        mBinding.baiShunWebView.addJavascriptInterface(
            BaiShunJsBridge(this, viewModel),
            "NativeBridge"
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the WebView after the base class has run its own teardown.
        mBinding.baiShunWebView.destroy()
    }
}
