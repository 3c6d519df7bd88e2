/*
 * Exposes methods that the web game page calls through JavascriptInterface, and acts on them from
 * the fragment's lifecycleScope, which runs on the main thread. The fragment and view model are
 * held only weakly, so each step re-reads them and quietly stops if either has been cleared.
 * sendGameAction dispatches to handler classes looked up by a type code. getConfig answers through
 * a JS callback named by the page. gameRecharge opens a charge dialog.
 */
package com.lantaren.ui.fragment.game.baishun.jsinterface

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.model2.ComInterfaceData
import com.blankj.utilcode.util.LogUtils
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.ViewUtils.setGone
import com.google.gson.Gson
import com.lantaren.ui.fragment.game.baishun.BaiShunGameFragment
import com.lantaren.ui.viewmodel.game.baishun.BaiShunGameViewModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import org.json.JSONObject

class BaiShunJsBridge(
    baiShunGameFragment: BaiShunGameFragment,
    baiShunGameViewModel: BaiShunGameViewModel
) {
    /**
     * Weak references keep the bridge from holding the fragment and view model alive, so every
     * get() may return null.
     */
    private val fragmentRef = WeakReference(baiShunGameFragment)
    private val viewModelRef = WeakReference(baiShunGameViewModel)

    @Keep
    @JavascriptInterface
    fun gameLoaded(params: String?) {
        // WebView calls interface methods off the main thread, so UI work is moved onto the
        // lifecycle scope.
        fragmentRef.get()?.lifecycleScope?.launch {
            LogUtils.d("BaiShunJsBridge", "游戏调用 gameLoaded", "params = $params")
            fragmentRef.get()?.run {
                mBinding.ivBaiShunGameLoad.setGone(false)
            }
        }
    }

    @Keep
    @JavascriptInterface
    fun sendGameAction(params: String?) {
        LogUtils.d("BaiShunJsBridge", "游戏调用 sendGameAction", "params = $params")
        fragmentRef.get()?.lifecycleScope?.launch {
            // Checked again inside the coroutine, because the references may have been cleared
            // before it ran.
            val fragment = fragmentRef.get() ?: return@launch
            val vm = viewModelRef.get() ?: return@launch

            // Look up the native action by its "type" and hand it the "params" payload
            if (!params.isNullOrBlank()) {
                try {
                    val json = JSONObject(params)
                    // For {"type":5,"params":{"a":1}}, type is "5" and actionParams is {"a":1}. A
                    // missing "type" throws and lands in the outer catch.
                    val type = json.get("type").toString()
                    var actionParams: String? = null
                    // A missing "params" key leaves actionParams null, and the handler still runs
                    // with null.
                    try {
                        actionParams = json.get("params").toString()
                    } catch (e: Exception) {
                    }
                    val action = BaiShunJs2NativeAction.actionsByCode[type]
                    if (action != null) {
                        // Each call builds a new handler through its no-argument constructor,
                        // gives it fresh references, then executes it. An unknown type does
                        // nothing.
                        val jsAction = action.handlerClass.getConstructor()?.newInstance()
                        if (jsAction != null) {
                            jsAction.fragmentRef = WeakReference(fragment)
                            jsAction.viewModelRef = WeakReference(vm)
                            jsAction.execute(actionParams)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    @Keep
    @JavascriptInterface
    fun gameRecharge(params: String?) {
        fragmentRef.get()?.lifecycleScope?.launch {
            LogUtils.d("BaiShunJsBridge", "游戏调用 gameRecharge", "params = $params")
            val curFragment = fragmentRef.get()
            // parentFragmentManager is read only while the fragment is added, since it throws
            // otherwise.
            val fm =
                if (curFragment != null && curFragment.isAdded) {
                    curFragment.parentFragmentManager
                } else {
                    null
                }
            fm?.let {
                val tag = DialogFragment::class.java.name
                var dialog = it.findFragmentByTag(tag)
                // A dialog already added under this tag blocks a second one. A found but detached
                // one is replaced.
                if (dialog == null || dialog.isAdded.not()) {
                    dialog = AppRouter.load(
                        "/module_common/dialog/go_charge",
                        "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                    ) as DialogFragment
                    dialog.show(it, tag)
                }
            }
        }
    }

    @Keep
    @JavascriptInterface
    fun getConfig(params: String?) {
        LogUtils.d("BaiShunJsBridge", "游戏调用 getConfig", "params = $params")
        fragmentRef.get()?.lifecycleScope?.launch {
            // A null or empty params makes fromJson return null, ending the call.
            val bean = Gson().fromJson(params ?: "", ComInterfaceData::class.java) ?: return@launch
            val jsCallback = bean.jsCallback ?: return@launch
            val vm = viewModelRef.get()
            val roomInfo = vm?.roomInfo?.value ?: return@launch
            val conf = roomInfo.gameChannelConfVO
            if (conf == null) return@launch

            LogUtils.d("BaiShunJsBridge", "回调游戏 getConfig", "params = $conf")

            fragmentRef.get()?.run {
                val webView = mBinding.baiShunWebView
                viewModelRef.get()?.run {
                    val confString = Gson().toJson(conf)
                    LogUtils.d(logTag, jsCallback, "params = $confString")
                    // For jsCallback "onConf" and conf {"id":1}, the script is onConf('{"id":1}').
                    val script = "$jsCallback('$confString')"
                    webView.evaluateJavascript(script, null)
                }
            }
        }
    }

    @Keep
    @JavascriptInterface
    fun destroy(params: String?) {
        // Only logs; nothing is released here.
        LogUtils.d("BaiShunJsBridge", "游戏调用 destroy", "params = $params")
    }
}
