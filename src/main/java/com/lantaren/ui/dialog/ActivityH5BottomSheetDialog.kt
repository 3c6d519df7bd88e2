/*
 * Hosts an H5 activity page in a bottom-sheet dialog, with a horizontal banner strip above it
 * whose entries either load another page into the same WebView or route elsewhere through the app.
 * initData drives everything: it reads the start URL from arguments, shows a loading dialog,
 * starts the banner request and its observer, builds a hidden WebView wrapped by AgentWeb,
 * configures it and loads the URL. The Chrome and WebView clients then move the progress bar, fade
 * the WebView in once and flip pageLoaded. The page calls back through the JavaScript bridge, and
 * most callbacks are posted to the main thread. Hosts the dialog loaded itself are recorded so
 * that navigation elsewhere drops the bridge.
 */
package com.lantaren.ui.dialog

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lantaren.binding.LoadingListBinding
import com.blankj.utilcode.util.LogUtils
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.basemvp.dialog.BaseLoadingDialog
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.GlobalState as AppConfig
import com.example.common.utils.AppUtils as CommonUtils
import com.example.module_net.http.RetrofitManager
import com.google.gson.Gson
import com.just.agentweb.AgentWeb
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.adapter.ActivityAdapter
import com.lantaren.ui.viewmodel.lantarenFloating.LantaRenFloatingButtonViewModel
import app.device.DeviceInfo2 as DeviceInfo
import kotlin.reflect.AppHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import app.model.RequestContext
import android.webkit.WebChromeClient
import app.media.preview.FuGameWebView
import android.webkit.WebViewClient as H5WebViewClient
import com.just.agentweb.JsAccessEntrace
import androidx.viewbinding.ViewBindings

/**
 * # 活动H5底部弹窗
 *
 * 专门用于显示活动H5页面的底部弹窗
 * 特点：
 * - 高度为屏幕的70%
 * - 集成H5功能和横向Banner列表
 */
class ActivityH5BottomSheetDialog : BaseDialogFragment<LoadingListBinding>() {

    /**
     * Created in initData and handed to AgentWeb as its WebView; onDestroyView destroys it and
     * sets it to null.
     */
    private var webView: FuGameWebView? = null
    private var webAgent: AgentWeb? = null
    /**
     * Taken from AgentWeb after setup; getConfig uses it to push the headers JSON back into the
     * page.
     */
    var jsBridge: JsAccessEntrace? = null

    /**
     * Start page read from the "arg_url" argument; stays null when the argument is missing, and
     * then only banner items load pages.
     */
    private var url: String? = null

    // ViewModel存于本弹窗，并跟随房间服务的绑定状态
    private val floatingViewModel: LantaRenFloatingButtonViewModel by object : Lazy<LantaRenFloatingButtonViewModel> {
        private var cached: LantaRenFloatingButtonViewModel? = null

        // Every read casts the host to LantaRenActivity before the cache check, so any other host
        // activity throws. The first read also needs viewLifecycleOwner, so it must happen after
        // the view exists.
        override val value: LantaRenFloatingButtonViewModel
            get() {
                val roomActivity = requireActivity() as LantaRenActivity
                val current = cached
                if (current != null) {
                    return current
                }
                // Scoped to this dialog's own store, so the ViewModel lives only as long as the
                // dialog.
                val created = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory)
                    .get(LantaRenFloatingButtonViewModel::class.java)
                // Tied to the view lifecycle. A null binder unbinds the ViewModel and a non-null
                // one binds it, so the ViewModel follows the activity's service connection.
                roomActivity.viewModel.serviceBinder.observe(viewLifecycleOwner) { binder ->
                    if (binder == null) {
                        created.unbind()
                    } else {
                        created.bind(binder)
                    }
                }
                cached = created
                return created
            }

        override fun isInitialized(): Boolean = cached != null
    }

    /**
     * True until the first page reaches 100% progress. Only that first completion hides the
     * loading dialog and fades the WebView in. A banner click clears it early, so a later page
     * skips the fade.
     */
    private var firstLoad = true

    /**
     * At most one loading dialog exists at a time; showLoading creates it lazily and clears it on
     * hide.
     */
    private var loadingDialog: BaseLoadingDialog? = null

    /**
     * Name the page uses to reach this object, and also the name shouldOverrideUrlLoading removes
     * from untrusted hosts.
     */
    private val jsInterfaceName = "android"

    private val logTag = "ActivityH5BottomSheet"

    /**
     * Cleared when a page starts or a banner switches pages, and set once progress reaches 100.
     */
    var pageLoaded = false

    // Activity相关
    private val activityAdapter by lazy { ActivityAdapter() }

    /**
     * Bridge callbacks arrive off the main thread, so most of them post their UI work through this
     * handler.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    // 本弹窗主动加载过的页面所在域名
    private val trustedHosts = mutableSetOf<String>()

    /**
     * Stores only the lowercased host, so "Example.COM" and "example.com" count as one entry. A
     * null link or a link with no host is ignored.
     */
    private fun trustHost(link: String?) {
        val host = Uri.parse(link ?: return).host ?: return
        trustedHosts.add(host.lowercase())
    }

    /**
     * Lets a tap outside the dialog or the back key dismiss it.
     */
    override fun isDialogCancelable(): Boolean? = true

    /**
     * Anchors the window to the bottom of the screen; onStart sets its height.
     */
    override fun getGravity() = Gravity.BOTTOM

    /**
     * Checks each required child in turn while missingId tracks the current lookup. If the
     * progress bar is absent, missingId already holds R.id.progress_bar, so the exception names
     * that view.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): LoadingListBinding {
        val view = inflater.inflate(R.layout.lantaren_dialog_activity_h5_bottom_sheet, container, false)
        var missingId = R.id.cl_banner_container
        val bannerContainer = ViewBindings.findChildViewById(view, R.id.cl_banner_container) as ConstraintLayout?
        if (bannerContainer != null) {
            missingId = R.id.fl_webview_container
            val webViewContainer = ViewBindings.findChildViewById(view, R.id.fl_webview_container) as FrameLayout?
            if (webViewContainer != null) {
                missingId = R.id.progress_bar
                val progressBar = ViewBindings.findChildViewById(view, R.id.progress_bar) as ProgressBar?
                if (progressBar != null) {
                    missingId = R.id.rv_horizontal_activities
                    val activityList = ViewBindings.findChildViewById(view, R.id.rv_horizontal_activities) as RecyclerView?
                    if (activityList != null) {
                        return LoadingListBinding(
                            view as LinearLayout,
                            bannerContainer,
                            webViewContainer,
                            progressBar,
                            activityList
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Order matters here: the banner observer is registered before the WebView and webAgent exist.
     * An emission that arrives during this call would find webAgent null and skip loading its
     * page.
     */
    override fun initData() {
        arguments?.apply {
            url = getString("arg_url")
        }

        // Stays up until the first page finishes, the page fails, or the view is destroyed.
        showLoading(true)

        // 监听Banner数据
        floatingViewModel.getVoiceBannerInfo()
        // Observed with the fragment as owner rather than the view owner, so onDestroyView removes
        // it explicitly.
        floatingViewModel.bannerList.also {
            it.observe(this@ActivityH5BottomSheetDialog, Observer { list ->
                if (!list.isNullOrEmpty()) {
                    binding.contentLayout.visibility = View.VISIBLE

                    // The list setup and the click handler run only on the first non-empty
                    // emission; later emissions reuse them.
                    val needSetupAdapter = binding.itemList.adapter == null
                    val adapter = activityAdapter

                    if (needSetupAdapter) {
                        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false).apply {
                            initialPrefetchItemCount = 4
                        }

                        binding.itemList.apply {
                            this.layoutManager = layoutManager
                            this.adapter = adapter
                            // Allows up to 8 recycled holders for view type 0.
                            recycledViewPool.setMaxRecycledViews(0, 8)
                            isNestedScrollingEnabled = false
                            setHasFixedSize(true)
                            setItemViewCacheSize(6)
                        }

                        // Banners are clickable only when jumpStatus is "YES". A "web" type with a
                        // URL reloads the WebView and trusts its host. Other types route by
                        // jumpRoomId, but show a toast when that id equals AppConfig.serverUrl.
                        adapter.onItemClickListener = { banner, _ ->
                            if (banner.jumpStatus == "YES"){
                                if (banner.type == "web" && !banner.jumpWebUrl.isNullOrEmpty()){

                                    val url = banner.jumpWebUrl
                                    pageLoaded = false
                                    // Set before loading so the fade-in branch in progressListener
                                    // does not run for a page the user picked.
                                    firstLoad = false
                                    trustHost(url)
                                    webAgent?.urlLoader?.loadUrl(url)
                                    LogUtils.d(logTag, "跳转到Web页面: $url")
                                }else{
                                    val roomId = banner.jumpRoomId
                                    if (!roomId.isNullOrEmpty()) {
                                        activity?.let { hostActivity ->
                                            if (AppConfig.serverUrl == roomId) {
                                                AppHelpers.showToast(R.string.lantaren_text_follow_room_haved)
                                            } else {
                                                CommonUtils.handleRouteAction(
                                                    banner, hostActivity, isMatchUrl = false
                                                )
                                                LogUtils.d(logTag, "路由跳转到房间: $roomId")
                                            }
                                        }
                                    } else {
                                        LogUtils.w(logTag, "Banner项缺少跳转信息: $banner")
                                    }
                                }
                            } else {
                                LogUtils.d(
                                    logTag,
                                    "Banner项不可跳转: jumpStatus=${banner.jumpStatus}"
                                )
                            }
                        }
                    }

                    // 使用DiffUtil更新数据，只更新变化的项
                    val oldList = adapter.placeholderItems
                    // Items are compared pairwise by id, image and jumpWebUrl only. For example,
                    // old [A, B] and new [A, B] with a changed title count as the same, so nothing
                    // is re-diffed. An empty old list always forces a diff.
                    val isContentSame = oldList.isNotEmpty() && list.size == oldList.size &&
                            oldList.zip(list).all { (old, new) ->
                                old.id == new.id && old.image == new.image && 
                                old.jumpWebUrl == new.jumpWebUrl
                            }

                    // The diff is computed against the old placeholderItems before they are
                    // replaced, then dispatched after the adapter holds the new data.
                    if (!isContentSame) {
                        val diffResult = DiffUtil.calculateDiff(
                            ActivityAdapter.ActivityDiffCallback(oldList, list)
                        )

                        adapter.placeholderItems = list.toList()
                        adapter.items = list
                        // This reset is overridden just below by the position chosen from
                        // arguments.
                        adapter.selectedPosition = if (list.isNotEmpty()) 0 else -1
                        diffResult.dispatchUpdatesTo(adapter)
                    }

                    // The "arg_activity_id" argument picks the first selected banner. For ids
                    // ["a", "b", "c"] and argument "c", the position is 2. An unknown id or no
                    // argument falls back to 0.
                    val activityId = arguments?.getString("arg_activity_id")
                    val initialPosition = if (!activityId.isNullOrEmpty()) {
                        list.indexOfFirst { it.id == activityId }.takeIf { it >= 0 } ?: 0
                    } else {
                        0
                    }

                    // Refreshes both the old and the new selected rows so that only the selection
                    // highlight redraws.
                    adapter.apply {
                        val previousPosition = selectedPosition
                        selectedPosition = initialPosition

                        if (previousPosition != -1) notifyItemChanged(previousPosition)
                        if (initialPosition != -1) notifyItemChanged(initialPosition)
                    }

                    // Safe to index because this branch runs only for a non-empty list and
                    // initialPosition lies in 0 until size.
                    val activityItem = list[initialPosition]
                    if (activityItem.type == "web" && !activityItem.jumpWebUrl.isNullOrEmpty()) {
                        trustHost(activityItem.jumpWebUrl)
                        // Runs on every non-empty emission, so each banner update reloads the
                        // selected web item's page.
                        webAgent?.urlLoader?.loadUrl(activityItem.jumpWebUrl)
                        LogUtils.d(logTag, "加载活动页面: ${activityItem.jumpWebUrl}, ID: ${activityItem.id}")
                    }

                    binding.itemList.visibility = View.VISIBLE
                } else {
                    // An empty or null list hides the banner area, while the WebView stays.
                    binding.contentLayout.visibility = View.GONE
                }
            })
        }

        // 预先创建透明的WebView，首次加载完成后淡入
        webView = FuGameWebView(activity).apply {
            setBackgroundColor(Color.parseColor("#303137"))
            // Stays fully transparent until progressListener fades it to 1 on the first complete
            // load.
            alpha = 0f
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        }

        // 初始化 AgentWeb
        val agentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                binding.emptyContainer,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
            .useDefaultIndicator()
            .setWebView(webView)
            .setWebChromeClient(progressListener)
            .setWebViewClient(webClient)
            .createAgentWeb()
            .ready()
            .get()

        // WebView配置
        webAgent = agentWeb
        // Tuned for a mobile page: JavaScript and DOM storage are on, zoom is off, and wide
        // viewport with overview mode fits the page to the width.
        agentWeb.agentWebSettings?.webSettings?.apply {
            // 基本配置
            javaScriptEnabled = true
            loadWithOverviewMode = true
            setSupportZoom(false)
            builtInZoomControls = false
            displayZoomControls = false

            // DOM存储和文件访问
            domStorageEnabled = true
            setDatabaseEnabled(true)
            setGeolocationEnabled(true)
            // File access is turned off for the page, including access from file URLs.
            allowFileAccess = false
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            useWideViewPort = true
            defaultTextEncodingName = "UTF-8"
            // Lets an https page load some http subresources instead of blocking all of them.
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

            // 安全和窗口配置
            javaScriptCanOpenWindowsAutomatically = false

            // 缓存配置
            cacheMode = WebSettings.LOAD_DEFAULT

            // 渲染优化
            @Suppress("DEPRECATION")
            setRenderPriority(WebSettings.RenderPriority.HIGH)

            // 资源加载优化
            setLoadsImagesAutomatically(true)
            setBlockNetworkImage(false)

            // Files缓存配置
            try {
                val context = context
                if (context != null) {
                    val h5CacheDir = "${context.cacheDir.absolutePath}/h5_webview_cache"
                    val cacheDir = File(h5CacheDir)
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs()
                    }

                    // Files应用缓存（WebView特有）
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        // The app cache setters are called by reflection and only below API 33.
                        // getMethod throws when a method is absent, which falls through to the
                        // catch below.
                        val setAppCachePathMethod = this.javaClass.getMethod("setAppCachePath", String::class.java)
                        setAppCachePathMethod?.invoke(this, h5CacheDir)

                        val setAppCacheEnabledMethod =
                            this.javaClass.getMethod("setAppCacheEnabled", Boolean::class.javaPrimitiveType)
                        setAppCacheEnabledMethod?.invoke(this, true)

                        val setAppCacheMaxSizeMethod =
                            this.javaClass.getMethod("setAppCacheMaxSize", Long::class.javaPrimitiveType)
                        // 100 × 1024 × 1024 = 104,857,600 bytes.
                        setAppCacheMaxSizeMethod?.invoke(this, 100 * 1024 * 1024L) // 100MB
                    }
                }
            } catch (e: Exception) {
                // A failure here only logs, and the WebView goes on without the app cache.
                LogUtils.w(logTag, "H5缓存配置失败: ${e.message}")
            }
        }

        webView?.apply {
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }

        // JS Bridge
        jsBridge = webAgent?.jsAccessEntrace

        // JS 注册
        webAgent?.jsInterfaceHolder?.addJavaObject(jsInterfaceName, this)

        // Matches the WebView background so the area does not flash another color while the
        // WebView is transparent.
        webAgent?.webCreator?.webParentLayout?.setBackgroundColor(Color.parseColor("#303137"))

        // 加载页面
        url?.let {
            // Trusted before loading so the start host keeps the bridge when its own links
            // navigate.
            trustHost(it)
            webAgent?.urlLoader?.loadUrl(it)
        }
    }

    /**
     * Below 100 it shows the bar and mirrors the progress. At 100 it handles the one-time reveal,
     * then posts an H5DialogAction after 100 ms and marks the page loaded.
     */
    private val progressListener = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, progress: Int) {
            if (progress < 100) {
                binding.loadingBar.visibility = View.VISIBLE
                binding.loadingBar.progress = progress
            } else {
                if (firstLoad) {
                    showLoading(false)
                    webView?.animate()?.alpha(1f)?.setDuration(200)?.start()
                    firstLoad = false
                }
                binding.loadingBar.progress = 100
                binding.loadingBar.postDelayed(H5DialogAction(this@ActivityH5BottomSheetDialog, 1), 100L)
                pageLoaded = true
            }
        }
    }

    private val webClient = object : H5WebViewClient() {

        // Each new navigation resets the bar to 0 and clears pageLoaded until progress reaches 100
        // again.
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            pageLoaded = false
            binding.loadingBar.progress = 0
            binding.loadingBar.visibility = View.VISIBLE
        }

        // Defers its work to an H5DialogAction posted on the progress bar 200 ms later.
        override fun onPageFinished(view: WebView, url: String) {
            binding.loadingBar.postDelayed(H5DialogAction(this@ActivityH5BottomSheetDialog, 4), 200L)
        }

        // Hides the bar and the loading dialog so a failed load does not leave a spinner on
        // screen.
        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            LogUtils.e(
                logTag, "页面加载失败: $failingUrl - $description"
            )
            binding.loadingBar.visibility = View.INVISIBLE
            showLoading(false)
        }

        // Returning false always lets the WebView load the URL itself. The bridge is removed only
        // when the target host is not among trustedHosts. A null URL or one without a host returns
        // early and leaves the bridge alone.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // A page on a host this dialog never loaded itself loses the bridge; the link still opens.
            val host = url?.let { Uri.parse(it).host } ?: return false
            if (host.lowercase() !in trustedHosts) view?.removeJavascriptInterface(jsInterfaceName)
            return false
        }
    }

    /**
     * Safe to call repeatedly: show does nothing while a dialog exists, and hide clears the
     * reference so a later show creates a new one.
     */
    fun showLoading(show: Boolean) {
        if (show) {
            if (loadingDialog == null) {
                loadingDialog = BaseLoadingDialog()
                loadingDialog?.show(childFragmentManager, "ActivityH5Loading")
            }
        } else {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    /**
     * Builds the request context from login, device and locale values and serializes it with Gson.
     * It then calls the page's getAppRequestHeaders function with that JSON; nothing is returned
     * directly. traceId joins brand and model with no separator, so brand "Acme" and model "X1"
     * give "AcmeX1".
     */
    @JavascriptInterface
    fun getConfig() {
        val headers = RequestContext(
            token = "bearer ${RetrofitManager.loginToken}",
            appVersion = DeviceInfo.getVersionName() ?: "",
            bundleId = RetrofitManager.bundleId ?: "",
            channel = DeviceInfo.channelName,
            deviceId = DeviceInfo.deviceID,
            lang = DeviceInfo.language ?: "",
            locale = RetrofitManager.getLocaleTag(),
            method = "",
            osVersion = Build.VERSION.SDK_INT.toString(),
            platform = "",
            region = RetrofitManager.getCountryCode(),
            traceId = Build.BRAND + Build.MODEL,
            pkgId = 208,
            parentPkgId = 10,
            appName = "Echovale",
            timestamp = System.currentTimeMillis(),
            isVpnConnected = DeviceInfo.getVpnStatus(),
            simState = "",
            simOperatorName = "",
            phoneModel = Build.MODEL,
            phoneBrand = Build.BRAND
        )

        Gson().toJson(headers).apply {
            jsBridge?.quickCallJs("getAppRequestHeaders", this)
        }
    }

    /**
     * Like closeDialog, exitActivity and the others below, it only posts work to the main thread
     * and returns at once.
     */
    @JavascriptInterface
    fun getLangCode() {
        mainHandler.post(H5DialogAction(this@ActivityH5BottomSheetDialog, 2))
    }

    @JavascriptInterface
    fun closeDialog() {
        mainHandler.post(H5DialogAction(this@ActivityH5BottomSheetDialog, 3))
    }

    @JavascriptInterface
    fun isShowTopBar(value: String?) {
        mainHandler.post(H5DialogTask(value ?: "", this@ActivityH5BottomSheetDialog))
    }

    @JavascriptInterface
    fun goActivity(show: Boolean?, routerPath: String) {
        mainHandler.post(com.ss.bytertc.engine.handler.abzjqhgw_2(show, 1, this@ActivityH5BottomSheetDialog, routerPath))
    }

    @JavascriptInterface
    fun enterLantaRen(roomId: String?) {
        // A null room id from the page is dropped without posting anything.
        if (roomId != null) {
            mainHandler.post(H5DialogTask(this@ActivityH5BottomSheetDialog, roomId))
        }
    }

    @JavascriptInterface
    fun goOtherUserInfo(userId: String) {
        mainHandler.post(com.ss.bytertc.engine.video.impl.abzjqhgw_2(userId, 1))
    }

    @JavascriptInterface
    fun exitActivity() {
        mainHandler.post(H5DialogAction(this@ActivityH5BottomSheetDialog, 0))
    }

    @JavascriptInterface
    fun goCPDetail(userId: String) {
        // Routes to the detail screen on the main dispatcher within the fragment's lifecycle
        // scope.
        lifecycleScope.launch(Dispatchers.Main) {
            AppRouter.navigateWithString("/module_lantaren/activity/cp_detail", "userId", userId)
        }
    }

    /**
     * Pending handler posts are removed first so no queued bridge action runs against views that
     * are being torn down.
     */
    override fun onDestroyView() {
        // 清理Handler回调
        mainHandler.removeCallbacksAndMessages(null)
        
        // 清理Banner观察者
        floatingViewModel.bannerList.removeObservers(this@ActivityH5BottomSheetDialog)
        
        // 清理WebView
        webAgent?.destroy()
        // Destroyed only after AgentWeb, and the reference is nulled so later callbacks see no
        // WebView.
        webView?.destroy()
        webView?.setLayerType(View.LAYER_TYPE_NONE, null)
        webAgent = null
        webView = null
        jsBridge = null

        // 清理Loading Dialog
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null

        showLoading(false)

        webAgent?.webLifeCycle?.onDestroy()

        // 清理Activity适配器数据
        activityAdapter.apply {
            // Empties the adapter so a recreated view starts from an empty list and the first
            // emission takes the full-diff path.
            items = emptyList()
            placeholderItems = emptyList()
            selectedPosition = -1
            notifyDataSetChanged()
        }

        super.onDestroyView()
    }

    /**
     * Sized here because the window exists by now: full width and 70% of screen height. For
     * example, 2400 px gives 1680 px.
     */
    override fun onStart() {
        super.onStart()
        // 高度
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (resources.displayMetrics.heightPixels * 0.7f).toInt())
    }

    companion object
}
