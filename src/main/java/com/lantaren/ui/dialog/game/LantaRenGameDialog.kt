/*
 * Shows a full-screen dialog that runs an HTML game from a local file inside an AgentWeb-hosted
 * WebView and exchanges messages with it in both directions. initData reads the gameId argument.
 * If preloading has finished, it takes the game info and local path from GamePreloadManager;
 * otherwise it fetches the info over the network and downloads the game file, and only then calls
 * setupWebView. The page calls back through the @JavascriptInterface methods, which WebView runs
 * off the main thread, so UI work there is posted with runOnUiThread. Native-to-page messages go
 * through callJsMethod, which needs jsBridge to have been set by setupWebView; pay-state events
 * reuse it to push wallet updates.
 */
package com.lantaren.ui.dialog.game

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import app.device.PreferenceStore
import app.locale.LocaleRegistry
import android.webkit.WebViewClient
import android.webkit.WebChromeClient
import app.media.preview.FuGameWebView
import app.web.bridge.JsBridge
import com.just.agentweb.JsAccessEntrace
import app.model2.ComInterfaceData
import app.model2.GameInfoResponse
import app.lantaren.binding.LantarenDialogGameBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.event.eventData.PayStateEven
import com.example.common.utils.DownFileUtils2 as DownloadUtils
import com.example.common.utils.ScreenUtil
import com.example.common.widget.BlurView3
import com.example.module_net.response.UserBean
import com.google.gson.Gson
import com.just.agentweb.AgentWeb
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.ui.viewmodel.LantaRenViewModel
import com.lantaren.utils.GamePreloadManager
import java.util.Locale
import java.util.WeakHashMap
import kotlin.reflect.showToast
import androidx.viewbinding.ViewBindings
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.rxkotlin.addTo
import app.camerautil.ApmUtils.Companion.subscribeWithClickGuard

@Route(path = "/module_lantaren/dialog/baiyou_game")
class LantaRenGameDialog:BaseDialogFragment<LantarenDialogGameBinding>( ) {
    /**
     * Null until setupWebView runs; onDestroy tears it down only when it has been set.
     */
    var agentWeb: AgentWeb? = null
    private val logTag = "LantaRenGameDialog"
    private var webContainer: FuGameWebView? = null
    private val webClient: GameWebViewClient = GameWebViewClient()
    private val chromeClient: GameChromeClient = GameChromeClient()
    // 注入到 js 中的对象名
    private val bridgeName = "NativeBridge"
    /**
     * Set in setupWebView; until then callJsMethod silently drops every call.
     */
    private var jsBridge: JsAccessEntrace? = null
    /**
     * Scoped to the hosting activity, so the roomId sent to the page in getConfig comes from the
     * activity's room state.
     */
    private val viewModel: LantaRenViewModel by activityViewModels()

    var gameId:String? = null
    var gameUrl: String? = null
    private var gameInfo: GameInfoResponse? = null

    override fun inflateBinding(
            layoutInflater: LayoutInflater,
            container: ViewGroup?
    ): LantarenDialogGameBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_dialog_game, container, false)
        // 依次检查布局中必需的子 View，缺失时报出对应的 id
        var missingId = R.id.bv_wv_game
        if (ViewBindings.findChildViewById<View>(view, R.id.bv_wv_game) != null) {
            missingId = R.id.flWebViewGame
            val layout = ViewBindings.findChildViewById(view, R.id.flWebViewGame) as FrameLayout?
            if (layout != null) {
                // Only the root and the FrameLayout go into the binding; bv_wv_game is checked for
                // but not kept.
                return LantarenDialogGameBinding(view as ConstraintLayout, layout)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initData() {
        gameId = arguments?.getString("gameId")
        dialog?.setOnDismissListener { dismissAllowingStateLoss() }
        // An absent or empty gameId closes the dialog here, and the else branch further down shows
        // the error toast.
        if (gameId.isNullOrEmpty()) {
            dismissAllowingStateLoss()
        }
        if (!gameId.isNullOrEmpty()) {
            // 1. 检查是否有预加载的资源
            val currentGameId = gameId!!
            if (GamePreloadManager.isPreloaded(currentGameId)) {
                LogUtils.d(logTag, "使用预加载游戏资源: $currentGameId")
                
                val gameData = GamePreloadManager.gameDataMap[currentGameId]
                // A preload entry counts only when its status is DoneStatus; any other status
                // yields null info and path, and the code falls through to the network request.
                val info = if (gameData?.status == GamePreloadManager.PreloadStatus.DoneStatus) {
                    gameData?.gameInfo
                } else null
                
                val gameData2 = GamePreloadManager.gameDataMap[currentGameId]
                val path = if (gameData2?.status == GamePreloadManager.PreloadStatus.DoneStatus) {
                    gameData2?.localPath
                } else null
                
                // Both the info and a non-empty local path are needed; the early return skips the
                // request so the game is not fetched again.
                if (info != null && !path.isNullOrEmpty()) {
                    // 直接加载
                    this.gameInfo = info
                    this.gameUrl = path
                    setupWebView()
                    return
                }
            }
            
            // 2. 如果没有预加载或预加载失败，走原有逻辑
            LogUtils.d(logTag, "未找到预加载资源，开始网络请求: $currentGameId")
            // The request shows a loading indicator and is added to disposables. A success, an
            // empty downloadUrl, an empty download result and a request error each end either in
            // setupWebView or in the error toast plus dismissal.
            RetrofitManager2.getApiService()
                    .getGameInfoV2(currentGameId)
                    .subscribeWithClickGuard({
                        gameInfo = it?.data
                        val url = gameInfo?.downloadUrl
                        if (!url.isNullOrEmpty() && !gameId.isNullOrEmpty() && gameInfo != null) {
                            DownloadUtils.getGameFile(
                                url, 
                                gameId!!, 
                                gameInfo!!, 
                                {
                                    // The string passed to the callback becomes gameUrl; a null or
                                    // empty value is treated as a failed download.
                                    if (it != null && it.length > 0) {
                                        gameUrl = it
                                        setupWebView()
                                    } else {
                                        R.string.lantaren_text_game_error.showToast()
                                        dismissAllowingStateLoss()
                                    }
                                },
                                disposables
                            )
                        } else {
                            R.string.lantaren_text_game_error.showToast()
                            dismissAllowingStateLoss()
                        }
                    }, { _, _ ->
                        R.string.lantaren_text_game_error.showToast()
                        dismissAllowingStateLoss()
                    }, showLoading = true)
                    .addTo(disposables)
        } else {
            // 这里补充 gameId 为空时的错误提示
            R.string.lantaren_text_game_error.showToast()
            dismissAllowingStateLoss()
        }
    }

    private fun setupWebView() {
        var designHeight = ScreenUtil.getScreenHeight()

        gameInfo?.designWidth?.let {
            val designWidth = it
            val screenWidth = ScreenUtil.getScreenWidth()
            // Without designWidth the web frame keeps the full screen height; with it the height
            // scales against a 750-unit design width. On a 1080 px wide screen with designWidth
            // 1500, 750/1500 = 0.5 and 1080 / 0.5 = 2160. A designWidth of 0 makes the divisor
            // infinite and the height 0.
            designHeight = (screenWidth / (750f / designWidth.toFloat())).toInt()
        }

        // A new view is created on each call and given the full screen height, while the frame
        // placed in contentFrame gets designHeight.
        webContainer = FuGameWebView(activity)
        webContainer?.setBackgroundColor(Color.TRANSPARENT)
        // 设置WebView的布局参数：宽度铺满，高度为屏幕高度
        webContainer?.layoutParams =
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenHeight())

        val builder = AgentWeb.abushxwq(this)
                .abzjqhgw(binding.contentFrame, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, designHeight))
                .abzjqhgw()
        val agentBuilder = builder.abzjqhgw
        agentBuilder.abxieqzw = webContainer
        agentBuilder.abvzhyku = this@LantaRenGameDialog.chromeClient
        builder.abvqxjzf(WebLayout(activity))
        agentBuilder.abnsqlrm = this@LantaRenGameDialog.webClient
        val preAgentWeb = builder.abzjqhgw()
        preAgentWeb.abzjqhgw()
        preAgentWeb.abzjqhgw()
        agentWeb = preAgentWeb.abzjqhgw
        // These settings take effect only once agentWeb has been built; each call is skipped
        // through the null-checked chain if any link is null.
        agentWeb?.abushxwq?.webSettings?.setJavaScriptEnabled(true)
        agentWeb?.abushxwq?.webSettings?.setAllowFileAccessFromFileURLs(true)
        agentWeb?.abushxwq?.webSettings?.setAllowUniversalAccessFromFileURLs(true)
        agentWeb?.abushxwq?.webSettings?.setUseWideViewPort(true)
        agentWeb?.abushxwq?.webSettings?.setDomStorageEnabled(true)
        agentWeb?.abushxwq?.webSettings?.setAllowFileAccess(true)
        agentWeb?.abushxwq?.webSettings?.setDefaultTextEncodingName("UTF-8")
        agentWeb?.abushxwq?.webSettings?.setMixedContentMode(
                WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        )
        jsBridge = agentWeb?.abvqxjzf()
        agentWeb?.abtxzjze?.abvqxjzf(this, bridgeName)
        agentWeb?.abvqxjzf?.webView?.setBackgroundColor(Color.TRANSPARENT)
        agentWeb?.abneyxcz?.loadUrl("file://$gameUrl")
    }

    /**
     * Together these overrides make the dialog full screen, close it on an outside tap and anchor
     * it to the bottom.
     */
    override fun isFullScreen(): Boolean {
        return true
    }

    override fun isCancelableOutside(): Boolean {
        return true
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    //js调java方法--------------------------------------------------------------------
    /*调用js方法，参数以json形式传入*/
    fun callJsMethod(method: String, vararg pairs: Pair<String, Any?>) {
        // Later pairs with the same key overwrite earlier ones. The map becomes one JSON object,
        // so ("userId", 5) gives {"userId":5}, which is passed as the single argument to the named
        // page function. Only the keys are logged, so values such as the token are not written to
        // the log.
        val map = WeakHashMap<String, Any?>()
        for (pair in pairs) {
            map[pair.first] = pair.second
        }
        val res = Gson().toJson(map)
        LogUtils.i(logTag, "callJsmethod=${method}  pairs=${map.keys}")
        jsBridge?.quickCallJs(method, res)
    }

    /*返回大厅*/
    @JavascriptInterface
    fun destroy(data: String?) {
        // Called by the page to leave the game; the data argument is ignored.
        dialog?.dismiss()
    }

    /*游戏加载完成*/
    @JavascriptInterface
    fun gameLoaded(txt: String) {
        LogUtils.i(logTag, "game===gameLoaded")
    }

    /*充值打开 充值成功*/
    @JavascriptInterface
    fun gameRecharge(txt: String) {
        Log.d(LantaRenGameDialog::class.java.name, "返回json数据：$txt")
        // The type defaults to "-1", so malformed JSON, a missing key or a value that is neither
        // string nor number all leave it unmatched.
        var type: String = "-1"
        try {
            try {
                val jsonMap: Map<*, *> = com.blankj.utilcode.util.GsonUtils.fromJson(txt, Map::class.java)
                when (val value = jsonMap["type"]) {
                    is String -> type = value
                    is Number -> {
                        // Gson reads JSON numbers into a Map as Double, so 0 arrives as 0.0. Since
                        // 0.0 equals its Long 0, it gives "0", while 1.5 stays "1.5".
                        val doubleVal = value.toDouble()
                        val longVal = doubleVal.toLong()
                        type = if (doubleVal == longVal.toDouble()) {
                            // 如果是整数，转成不带 ".0" 的字符串
                            longVal.toString()
                        } else {
                            // 如果有小数部分，正常转成字符串
                            doubleVal.toString()
                        }
                    }
                }
            } catch (e: Exception) {
                Log.d(LantaRenGameDialog::class.java.name, "解析游戏返回信息异常：$e \n返回json数据：$txt")
                type = "-1"
            }
        } catch (e: Throwable) {
            type = "-1"
        }
        // Only type "0" shows the insufficient-balance toast; every call, whatever the type, then
        // closes the dialog on the UI thread.
        if (type == "0") {
            R.string.text_insufficient_balance.showToast()
        }
        activity?.runOnUiThread { dialog?.dismiss() }
    }

    /*获取web请求配置*/
    @JavascriptInterface
    fun getConfig(json: String?) {
        LogUtils.i(logTag, "game===getConfig$json")
        try {
            val comData: ComInterfaceData = Gson().fromJson(json ?: "", ComInterfaceData::class.java)
            val token: String = PreferenceStore.getString("login_user_token", "")
            // Locale equality also compares country and variant, so only a bare zh, en, id, ms or
            // ar locale matches. Anything else, including a zh locale with a region, maps to 2.
            val locale=LocaleRegistry.getLocaleFor(PreferenceStore.getInt(-2, "LANGUAFE"))
            val language = when(locale){
                Locale.CHINESE->0
                Locale.ENGLISH->2
                Locale("id")->3
                Locale("ms")->4
                Locale("ar")->7
                else->2
            }
            val gameConfig = GameConfig()
            val currencyIcon = gameInfo?.currencyIcon
            // A null currencyIcon and an empty one both end with the default background URL; only
            // a non-empty icon replaces it.
            if (currencyIcon != null && currencyIcon.isEmpty()) {
                gameConfig.bgImageUrl =  "http://cdn.example/alpha/img/231214/1b84d236b6de102f14ac81104cd19801.png"
            }else if(currencyIcon!=null){
                gameConfig.bgImageUrl = currencyIcon
            }
            if (gameConfig.bgImageUrl.isEmpty()) {
                gameConfig.bgImageUrl =
                    "http://cdn.example/alpha/img/231214/1b84d236b6de102f14ac81104cd19801.png"
            }
            val appId = gameInfo?.appId
            val userId = UserBean.getUserBean()?.getId()
            val appChannel = gameInfo?.appChannel
            LogUtils.i(logTag, "${appId}${userId}${language}2${gameConfig}${appChannel}")

            // 登录 token 只交给下载的游戏自己的页面；页面地址在主线程读取
            activity?.runOnUiThread {
                // A page that has navigated away from the game file fails this prefix test and
                // gets no reply at all, not even one without the token.
                if (webContainer?.url?.startsWith("file://$gameUrl") == true) {
                    callJsMethod(
                            comData.jsCallback,
                            Pair("appId", appId),
                            Pair("userId", userId),
                            Pair("code", token),
                            Pair("roomId", viewModel.roomInfo.value?.roomId),
                            Pair("language", language.toString()),
                            Pair("gameMode", "2"),
                            Pair("gameConfig", gameConfig),
                            Pair("appChannel", appChannel),
                            Pair("gsp",gameInfo?.gsp)
                    )
                }
            }
        } catch (e: Exception) {
            // A null json becomes "", which Gson parses to null, so assigning it to the non-null
            // comData throws and lands here; the page then gets no callback.
            e.printStackTrace()
        }
    }

    //webView-----------------------------------------------------------
    class GameWebViewClient : WebViewClient() {
        /**
         * Both client classes override a single callback with an empty body, so they add no
         * behaviour of their own.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        }
    }

    class GameChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
        }
    }

    override fun onDestroy() {
        if (agentWeb != null) {
            // Runs only when setupWebView built agentWeb; the page is swapped for about:blank
            // before the AgentWeb call and super.onDestroy.
            agentWeb!!.abneyxcz?.loadUrl("about:blank")
            agentWeb!!.abzjqhgw()
        }
        super.onDestroy()
    }

    /*支付状态事件*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverEvent(event: PayStateEven) {
        // Runs on the main thread for each PayStateEven delivered; if there is no user, "" + null
        // produces the string "null".
        val userId = UserBean.getUserBean()?.getId()
        callJsMethod("walletUpdate", Pair("userId", "" + userId))
    }

    /**
     * Gson nests this object inside the getConfig payload as {"bgImageUrl": ...}.
     */
    class GameConfig {
        var bgImageUrl: String = ""
    }
}
