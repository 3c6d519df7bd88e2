/*
 * Receives the value returned by WebView.evaluateJavascript and only logs it under the bridge's
 * tag.
 */
package app.web.bridge

import android.webkit.ValueCallback
import com.blankj.utilcode.util.LogUtils

class EvalResultCallback(val bridge: JsBridge) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        LogUtils.i(JsBridge.Companion.TAG, "evaluateJavascript result = $value")
    }
}
