package dispatch

import app.web.bridge.EvalResultCallback
import app.web.bridge.JsBridge

/** Evaluates a script in the bridge's web view on the thread it is posted to. */
class DispatchRunnable(val action: Int, val bridge: JsBridge, val script: String) : Runnable {
    override fun run() {
        bridge.webView.evaluateJavascript(script, EvalResultCallback(bridge))
    }
}
