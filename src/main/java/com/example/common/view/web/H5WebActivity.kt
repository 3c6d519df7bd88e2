/*
 * Hosts a web page in an AgentWeb-managed WebView and exposes this activity to the page's
 * JavaScript under the name android. Page calls arrive on @JavascriptInterface methods, which
 * mostly post H5WebTask or H5WebAction objects to the main looper. Results go back through
 * callJsMethod, quickCallJs or scripts posted on the WebView. initViews must run first because it
 * creates webView, agentWeb and jsBridge, which the callbacks read and which onDestroy sets back
 * to null. Picked images flow through sendChosenImage into the page's chooseImageResult function,
 * and purchase outcomes flow through purchaseListener.
 */
package com.example.common.view.web

import android.webkit.WebChromeClient as BaseWebChromeClient
import android.webkit.WebViewClient as BaseWebViewClient
import android.webkit.WebView as CompatWebView
import com.just.agentweb.JsAccessEntrace as JsAccessEntry
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.Gravity
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.model.RequestContext as AppRequestHeaders
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.LogUtils
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.activity.BaseUIActivity
import com.example.common.basemvvm.AppRouter
import com.example.common.event.KeyedValue
import com.blankj.utilcode.util.LogUtils as LogUtil
import com.example.common.utils.ViewUtils
import com.example.common.utils.getStringRes
import com.example.common.utils.launch.GoogleOrderTask
import com.example.common.view.dialog.PayCallback
import com.example.module_net.http.RetrofitManager
import com.example.module_net.http.UrlConfig
import com.google.gson.Gson
import com.just.agentweb.AgentWeb
import app.device.DeviceInfo2 as DeviceConfig
import uiview.UiView as BaseView
import databinding.ActivityH5WebBinding
import databinding.ViewH5LoadErrorBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.luck.picture.lib.entity.LocalMedia as SelectedMedia
import com.luck.picture.lib.config.PictureMimeType as MimeTypes
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import mvp.BasePresenter
import java.io.File

@Route(path = "/module_common/activity/h5web")
class H5WebActivity : BaseUIActivity<BasePresenter<BaseView>, ActivityH5WebBinding>() {
    /**
     * Name under which this activity is added as a JavaScript object, so the page calls these
     * methods as window.android.<method>.
     */
    private val jsInterfaceName = "android"
    var agentWeb: AgentWeb? = null
    var webView: CompatWebView? = null
    var webTitle:String? = null
    val tagName = "H5WebActivity"
    /**
     * Set in initViews from agentWeb; while it is null, callJsMethod and receiverEvent send
     * nothing.
     */
    var jsBridge:JsAccessEntry? = null
    var url:String? = null
    /**
     * Set from the purchase in onPurchased and passed to the order-state dialog.
     */
    var orderId:String? = null
    /**
     * Name of the global function the page must define to receive picked images; every script
     * below looks it up on window and does nothing if it is not a function.
     */
    private val chooseImageCallbackName = "chooseImageResult"
    override fun createPresenter() = BasePresenter<BaseView>(this)


     /**
      * Drives the pbH5 progress bar: any value of 100 or more hides it, and anything lower shows
      * it with that value, so 40 shows the bar at 40.
      */
     private val webChromeClient = object : BaseWebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            if (newProgress >= 100) {
                ViewUtils.setVisible(mBinding.pbH5, false)
            } else {
                ViewUtils.setVisible(mBinding.pbH5, true)
                mBinding.pbH5.progress = newProgress
            }
        }
    }

    // 监听页面加载情况
    private val webViewClient = object : BaseWebViewClient() {

        // Hides the bar even if onProgressChanged never reported 100.
        override fun onPageFinished(view: WebView?, url: String?) {
            ViewUtils.setVisible(mBinding.pbH5, false)
        }

        // Resets the bar to 0 on each new navigation so the previous page's progress is never
        // shown.
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            ViewUtils.setVisible(mBinding.pbH5, true)
            mBinding.pbH5.progress = 0
        }
    }

    override fun createBinding() = ActivityH5WebBinding.inflate(layoutInflater)

    override fun initViews() {
        // Back goes through the WebView history first and closes the activity only once there is
        // no page to go back to.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (webView?.canGoBack() == true) {
                    webView?.goBack()
                } else {
                    finish()
                }
            }
        })

        setStatusBarLight(true)

        // Both extras may be null; a null url fails the check below and gets the default white
        // styling.
        url = intent.getStringExtra("url")
        webTitle = intent.getStringExtra("title")
        // A url ending with /rules/rocket-activity gets the smoke background image, a white back
        // icon and title, and a transparent web container; every other url gets a white page with
        // a dark icon and title.
        if (url?.endsWith("/rules/rocket-activity") == true) {
            mBinding.root.setBackgroundResource(R.mipmap.bg_smoke)
            mBinding.imgTitleBack.setImageResource(R.mipmap.icon_white_back)
            mBinding.tvTitle.setTextColor(ContextCompat.getColor(this,R.color.color_white))
            mBinding.flWebViewH5.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
        }else{
            mBinding.root.background = null
            mBinding.root.setBackgroundColor(ContextCompat.getColor(this,R.color.color_white))
            mBinding.imgTitleBack.setImageResource(R.mipmap.icon_back_black)
            mBinding.tvTitle.setTextColor(ContextCompat.getColor(this,R.color.color_333333))
            mBinding.flWebViewH5.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f2f2f2))
        }
        mBinding.tvTitle.text = webTitle
        LogUtil.d("webUrl地址：" + url)
        // The title-bar back area and the error page's reload button both use
        // WebReloadClickListener, with 1 and 0 as the second argument respectively.
        mBinding.flTitleBack.setOnClickListener(WebReloadClickListener(this,1))
        // This WebView is handed to AgentWeb below, so webView and AgentWeb's WebView are the same
        // object; it is transparent and fills the container.
        webView = CompatWebView(this)
        webView?.setBackgroundColor(Color.TRANSPARENT)
        webView?.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        //错误提示页面内容
        val errorBinding = ViewH5LoadErrorBinding.inflate(layoutInflater)
        errorBinding.tvLoadAgain.setOnClickListener(WebReloadClickListener(this,0))
        // 以 flWebViewH5 为父布局创建 AgentWeb 构建器
        val commonBuilder = AgentWeb.with(this)
            .setAgentWebParent(mBinding.flWebViewH5, FrameLayout.LayoutParams(-1, -1))
            .useDefaultIndicator()
        // 设置自定义 WebView、两个客户端和错误页
        commonBuilder.setWebView(webView)
            .setWebChromeClient(webChromeClient)
            .setWebViewClient(webViewClient)
            .setMainFrameErrorView(errorBinding.root)
        // ready() is called before get(). Settings, the JS bridge and the interface object are
        // applied only after the AgentWeb instance exists, and the url is loaded last so the page
        // finds window.android already registered.
        val preAgentWeb = commonBuilder.createAgentWeb()
        preAgentWeb.ready()
        agentWeb = preAgentWeb.get()
        // JavaScript and DOM storage are enabled. Pages loaded from file URLs may not read other
        // files or other origins, while general file access stays on.
        agentWeb?.agentWebSettings?.webSettings?.javaScriptEnabled = true
        //支持访问文件
        agentWeb?.agentWebSettings?.webSettings?.allowFileAccessFromFileURLs = false
        agentWeb?.agentWebSettings?.webSettings?.allowUniversalAccessFromFileURLs = false
        agentWeb?.agentWebSettings?.webSettings?.useWideViewPort = true
        agentWeb?.agentWebSettings?.webSettings?.domStorageEnabled = true
        agentWeb?.agentWebSettings?.webSettings?.allowFileAccess = true
        agentWeb?.agentWebSettings?.webSettings?.defaultTextEncodingName = "UTF-8"
        // Compatibility mode lets an https page load some http content, as defined by WebSettings.
        agentWeb?.agentWebSettings?.webSettings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        jsBridge = agentWeb?.jsAccessEntrace
        agentWeb?.jsInterfaceHolder?.addJavaObject(jsInterfaceName, this)

        agentWeb?.webCreator?.webView?.setBackgroundColor(Color.TRANSPARENT)
        // 加载网址
        agentWeb?.urlLoader?.loadUrl(url)
    }

    /**
     * 调用js方法
     * @param data Any?
     * @param method String
     */
    fun callJsMethod(data:Any?,method:String){
        // data is serialised with Gson, so a null argument is sent as the JSON text null.
        val json = Gson().toJson(data)
        LogUtils.i(tagName, "callJsmethod=$method")
        jsBridge?.quickCallJs(
            method,
            json
        )
    }

    /**
     * 打开支付渠道
     */
    @JavascriptInterface
    fun openPayChannel(data:String?){
        LogUtils.i(tagName, "openPayChannel$data")
        // JavaScript interface calls arrive on a WebView background thread, so the work is posted
        // to the main looper. Here H5WebTask takes the data first and the activity second.
        Handler(Looper.getMainLooper()).post(H5WebTask(data,this))
    }

    @JavascriptInterface
    fun getConfig() {
        LogUtils.i(tagName, "getConfig")
        // Values are gathered on the calling thread; the login token is prefixed with bearer and a
        // space.
        val sb = "bearer ${RetrofitManager.loginToken}"
        val vpnStatus = DeviceConfig.getVpnStatus()
        val bundleId = RetrofitManager.bundleId ?: ""
        val channelId = DeviceConfig.channelName
        val deviceId = DeviceConfig.deviceID
        val language = DeviceConfig.language ?: ""
        val englishCode = RetrofitManager.getLocaleTag()
        // appVersion, appVersionCode and channelCode are constants, and secKey is the current time
        // in milliseconds; the version name comes from DeviceConfig, with an empty string for
        // null.
        val appVersion = 208
        val appVersionCode = 10
        val channelCode = "Sawtna"
        val sdkVersion = Build.VERSION.SDK_INT.toString()
        val secKey = System.currentTimeMillis()
        val countryCode = RetrofitManager.getCountryCode()
        val deviceOr = "${Build.BRAND} ${Build.MODEL}"
        val deviceModel = Build.MODEL
        val deviceBrand = Build.BRAND
        // Arguments are positional, so their order must match the AppRequestHeaders constructor;
        // the empty strings fill slots that get no value.
        val headers = AppRequestHeaders(
            sb,
            DeviceConfig.getVersionName() ?: "",
            bundleId,
            channelId,
            deviceId,
            language,
            englishCode,
            "",
            sdkVersion,
            "",
            countryCode,
            deviceOr,
            appVersion,
            appVersionCode,
            channelCode,
            secKey,
            vpnStatus,
            "",
            "",
            deviceModel,
            deviceBrand
        )
        // 登录 token 和设备信息只交给应用自己的 H5 页面；页面地址在主线程读取，回调也在主线程执行
        Handler(Looper.getMainLooper()).post {
            // After onDestroy, webView is null, so the url is null and nothing is sent.
            if (isAppH5Page(webView?.url)) callJsMethod(headers,"getAppRequestHeaders")
        }
    }

    /**
     * 页面是否与应用的 H5 基础地址（inapp 或 www）同源：协议、域名和端口都相同
     */
    private fun isAppH5Page(pageUrl: String?): Boolean {
        // A null page url returns false at once.
        val page = Uri.parse(pageUrl ?: return false)
        return listOf(UrlConfig.DomainUrls.getInappBaseUrl(), UrlConfig.DomainUrls.getWwwBaseUrl()).any {
            val base = Uri.parse(it)
            page.scheme.equals(base.scheme, true) && page.host.equals(base.host, true) && page.port == base.port
        }
    }

    /**
     * 获取android版本名称
     */
    @JavascriptInterface
    fun getVersion() {
        Handler(Looper.getMainLooper()).post(H5WebAction(this,3))
    }

    /**
     * 跳转路由页面
     * @param isFinished Boolean? 为true时先关闭当前页面
     * @param routerPath String 路由地址
     */
    @JavascriptInterface
    fun goActivity(isFinished:Boolean?,routerPath:String){
        LogUtils.i(tagName,"goActivity"+isFinished+"=="+routerPath)
        // finish() only schedules the close, so the route below is still navigated when isFinished
        // is true; null counts as false.
        if(isFinished==true){
            finish()
        }
        AppRouter.navigate(routerPath)
    }

    /**
     * 跳转其他用户信息页
     */
    @JavascriptInterface
    fun goOtherUserInfo(userId:String){
        // Navigates with userId as a string extra, directly on the calling thread with no
        // main-looper post.
        ARouter.getInstance()
            .build("/module_main/activity/otherUserIfo")
            .withString("userId", userId)
            .navigation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverEvent(event: KeyedValue<*>?) {
        // Only the app/pay/success event is handled; the page's payState function gets the raw
        // string success, not JSON-encoded as in callJsMethod.
        if (event?.key == "app/pay/success") {
            jsBridge?.quickCallJs("payState","success")
        }
    }

    @JavascriptInterface
    fun setTopBarTitle(data:String?){
        Handler(Looper.getMainLooper()).post(H5WebTask(this,data,1))
    }

    /**
     * 选择图片
     */
    @JavascriptInterface
    fun chooseImage(){
        // Like getVersion, getLangCode and exitActivity, this posts an H5WebAction with its own
        // integer code to the main looper.
        Handler(Looper.getMainLooper()).post(H5WebAction(this,0))
    }

    /**
     *  进入语音房间
     */
    @JavascriptInterface
    fun enterLantaRen(data:String?){
        // A null data argument is dropped without posting anything.
        data?.let {
            Handler(Looper.getMainLooper()).post(H5WebTask(this, it,5))
        }
    }

    /**
     * 获取首页语言code
     */
    @JavascriptInterface
    fun getLangCode(){
        Handler(Looper.getMainLooper()).post(H5WebAction(this,1))
    }

    /**
     * 关闭当前页面
     */
    @JavascriptInterface
    fun exitActivity(){
        LogUtils.i(tagName, "exitActivity")
        Handler(Looper.getMainLooper()).post(H5WebAction(this,2))
    }

    /**
     * 设置顶部标题栏是否显示
     */
    @JavascriptInterface
    fun isShowTopBar(isShow:String?){
        Handler(Looper.getMainLooper()).post(H5WebTask(this, isShow, 4))
    }

    /**
     *  跳转CP详情页
     */
    @JavascriptInterface
    fun goCPDetail(userId:String){
        // lifecycleScope is cancelled with the activity, so a call arriving after destruction
        // navigates nowhere.
        lifecycleScope.launch(Dispatchers.Main) {
            AppRouter.navigateWithString("/module_lantaren/activity/cp_detail","userId", userId)
        }
    }

    /**
     *  设置H5页面是否全屏
     */
    @JavascriptInterface
    fun isFullScreen(type:String){
        Handler(Looper.getMainLooper()).post(H5WebTask(this,type, 3))
    }

    /***===============================方法回调=============================*/
    fun sendChosenImage(image: SelectedMedia?) {
        // A null media item is treated as a cancelled pick, so the page gets callback(null).
        if (image == null) {
            callbackChooseImageCancel()
            return
        }
        val isGif = MimeTypes.isGif(image.mimeType)
        // A compressed item sends its compressed copy, except a GIF, which keeps the original
        // path; an uncompressed item always uses path. For example, a compressed JPEG uses
        // compressPath and a compressed GIF uses path.
        val path = when {
            image.isCompressed() -> {
                if (isGif) image.path else image.compressPath
            }
            else -> image.path
        }
        // An empty or null path, or a file that does not exist, ends in an error callback rather
        // than an exception.
        val file = path?.takeIf { it.isNotEmpty() }?.let { File(it) }
        if (file == null || !file.exists()) {
            sendError("image file not found")
            return
        }
        val mimeType = image.mimeType
        // A read failure is reported to the page with the exception message, or with read file
        // failed when there is none.
        val bytes = try {
            file.readBytes()
        } catch (e: Exception) {
            sendError(e.message ?: "read file failed")
            return
        }
        // NO_WRAP keeps the Base64 text on one line, so 3 bytes become 4 characters with no
        // newline and fit inside a single JS string literal.
        val base64 = Base64.encodeToString(bytes, Base64.NO_WRAP)
        // Each value goes through Gson.toJson so it is inserted as a quoted, escaped JavaScript
        // string literal; a null mime type falls back to image/jpeg.
        val jsFileName = Gson().toJson(file.name)
        val jsMimeType = Gson().toJson(mimeType ?: "image/jpeg")
        val jsData = Gson().toJson(base64)
        val jsCallback = Gson().toJson(chooseImageCallbackName)
        // The script decodes the Base64 with atob, copies each character code into a Uint8Array,
        // wraps the bytes in a File and passes it to window.chooseImageResult.
        val script = """
            (function() {
              var callback = window[$jsCallback];
              if (typeof callback !== 'function') { return; }
              var binary = atob($jsData);
              var length = binary.length;
              var bytes = new Uint8Array(length);
              for (var i = 0; i < length; i++) {
                bytes[i] = binary.charCodeAt(i);
              }
              var file = new File([bytes], $jsFileName, { type: $jsMimeType });
              callback(file);
            })();
        """.trimIndent()
        // Posting on the WebView runs the script on its UI thread; if webView is already null,
        // nothing is sent.
        webView?.post(H5WebTask(this,script,2))
    }

    /**
     * Sends callback({ error: message }) to the same page function, so the page can tell errors
     * apart from a File or null.
     */
    private fun sendError(message: String) {
        val jsError = Gson().toJson(message)
        val jsCallback = Gson().toJson(chooseImageCallbackName)
        val script = """
            (function() {
              var callback = window[$jsCallback];
              if (typeof callback === 'function') {
                callback({ error: $jsError });
              }
            })();
        """.trimIndent()
        webView?.post(H5WebTask(this,script,2))
    }

    /**
     * 创建菜单项
     * @param item Int 文字资源id
     * @param clickAction Function0<Unit>
     * @return TextView
     */
    fun createMenuItem(item:Int,clickAction: () -> Unit ): TextView {
        // Builds a full-width row of height R.dimen.sw_56dp with centred 16sp dark text. item is a
        // string resource id resolved by getStringRes, and clicks go through WebClickAction
        // wrapping clickAction.
        return TextView(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.sw_56dp)
            )
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#222222"))
            textSize = 16f
            text = item.getStringRes()
            setOnClickListener(WebClickAction(clickAction))
        }
    }

    /**
     * Used for a cancelled pick in sendChosenImage and by ShowChooseImageBottomSheet3; the page
     * receives null.
     */
    fun callbackChooseImageCancel() {
        val jsCallback = Gson().toJson(chooseImageCallbackName)
        val script = """
            (function() {
              var callback = window[$jsCallback];
              if (typeof callback === 'function') {
                callback(null);
              }
            })();
        """.trimIndent()
        webView?.post(H5WebTask(this,script,2))
    }

    /**
     * Each outcome posts an H5WebAction with its own code to the UI thread: cancel 5, error 4,
     * failure 7 and purchase 6.
     */
    val purchaseListener = object : PayCallback {
        override fun onPayCancelled() {
            ThreadUtils.runOnUiThread(
                H5WebAction(
                this@H5WebActivity,
                5
            ))
        }

        override fun onPurchased(purchase: Purchase) {
            ThreadUtils.runOnUiThread(
                H5WebAction(
                    this@H5WebActivity,
                    6
                ))
            // Only the PURCHASED state starts GoogleOrderTask and the order dialog; other states,
            // such as pending, get only the posted action.
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                GoogleOrderTask(purchase).onLaunch(this@H5WebActivity)
                orderId = purchase.orderId
                val fragmentManager = supportFragmentManager
                val tag = "PayOrderStatusDialog"
                var dialog = fragmentManager.findFragmentByTag(tag)
                // The tag lookup stops a second dialog from being shown while one with the same
                // tag is already added.
                if (dialog == null || !dialog.isAdded) {
                    dialog = AppRouter.loadWithString(
                        "/module_common/dialog/pay_order_state",
                        "orderId",
                        orderId,
                        "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                    ) as DialogFragment
                    dialog.show(fragmentManager, tag)
                }
            }
        }

        override fun onPayError() {
            ThreadUtils.runOnUiThread(
                H5WebAction(
                this@H5WebActivity,
                4
            ))
        }

        override fun onPayFailed() {
            ThreadUtils.runOnUiThread(H5WebAction(
                this@H5WebActivity,
                7
            ))
        }

    }

    /**
     * super.onDestroy runs first. Errors from AgentWeb teardown are printed rather than thrown,
     * and the references are cleared so later posted scripts and the getConfig check find null and
     * do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            agentWeb?.webLifeCycle?.onDestroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        agentWeb = null
        webView = null
    }
}
