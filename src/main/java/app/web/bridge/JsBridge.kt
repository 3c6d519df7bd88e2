/*
 * Links a WebView page with native code in both directions. The page calls the annotated methods
 * through the NativeBridge object, and answers go back as JsBridge.<function>(...) script strings.
 * JavascriptInterface calls arrive off the main thread, so script evaluation and view work are
 * posted to a main-looper handler.
 */
package app.web.bridge

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.device.DeviceInfo2 as DeviceInfo
import app.model.H5Iso3CodeBean
import app.model.RequestContext
import com.blankj.utilcode.util.LogUtils
import com.example.module_net.http.RetrofitManager
import com.google.gson.Gson
import bridge.JsHost
import dispatch.DispatchRunnable

class JsBridge(val webView: WebView, val host: JsHost? = null) {

    /**
     * Every posted task, including script evaluation, runs on the UI thread, which is where
     * WebView must be used.
     */
    val handler = Handler(Looper.getMainLooper())

    init {
        // The injected object becomes visible to page scripts from the next page load, and only
        // methods annotated with JavascriptInterface are exposed.
        webView.addJavascriptInterface(this, "NativeBridge")
    }

    // Calls JsBridge.<function>() on the page, passing data as a quoted argument when present
    fun evaluateJs(function:String,data:String?){
        // For example, function getLangCode with data {"a":1} gives
        // JsBridge.getLangCode('{"a":1}'), while null data gives JsBridge.getLangCode().
        val js = data?.run {
            "JsBridge.$function('$data')"
        } ?: "JsBridge.$function()"
        // data may carry the auth token, so only the function name is logged
        LogUtils.i(TAG, "callFunc = JsBridge.$function")
        handler.post(DispatchRunnable(6, this, js))
    }

    @JavascriptInterface
    fun handleCoinLess() {
        handler.post(BridgeTask(this, 1))
    }

    @JavascriptInterface
    fun getLangCode() {
        val data = H5Iso3CodeBean(DeviceInfo.language)
        // The answer is not a return value: the language is sent back as JSON through the page's
        // own getLangCode function.
        evaluateJs("getLangCode", Gson().toJson(data).toString())
    }

    @JavascriptInterface
    fun destroyWebView() {
        handler.post(BridgeTask(this, 0))
    }

    @JavascriptInterface
    fun getConfig() {
        LogUtils.i(TAG, "getConfig")
        // Gathers the auth token plus app, device and locale fields into one object; the
        // positional arguments must follow the order of RequestContext's constructor.
        val data = RequestContext(
            "bearer " + RetrofitManager.loginToken,
            DeviceInfo.getVersionName() ?: "",
            RetrofitManager.bundleId ?: "",
            DeviceInfo.channelName,
            DeviceInfo.deviceID,
            DeviceInfo.language ?: "",
            RetrofitManager.getLocaleTag(),
            "", Build.VERSION.SDK_INT.toString(), "",
            RetrofitManager.getCountryCode(),
            "${Build.BRAND}${Build.MODEL}",
            208,
            10,
            "SampleApp",
            System.currentTimeMillis(),
            DeviceInfo.getVpnStatus(),
            "", "", Build.MODEL, Build.BRAND
        )
        evaluateJs("getConfig", Gson().toJson(data).toString())
    }

    companion object {
        const val TAG = "SilaGameJs2Native"
    }
}
