/*
 * Click listener for an H5WebActivity: action 0 reloads the current AgentWeb page and any other
 * action finishes the activity.
 */
package com.example.common.view.web

import loader.ReloadRunnable
import com.just.agentweb.UrlLoaderImpl as WebHandler
import android.os.Looper
import android.view.View
import com.just.agentweb.AgentWeb

public class WebReloadClickListener public constructor(
    public val activity: H5WebActivity,
    public val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            // If agentWeb or its URL loader is null, the click does nothing.
            0 -> {
                val agentWeb: AgentWeb? = activity.agentWeb
                if (agentWeb != null) {
                    val webHandler: WebHandler? = agentWeb.urlLoader
                    if (webHandler != null) {
                        // Reload directly on the main thread, otherwise hand it to the loader's handler.
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            // The reload goes through the WebView held by the URL loader.
                            webHandler.webView.reload()
                        } else {
                            webHandler.handler.post(ReloadRunnable(webHandler, 0))
                        }
                    }
                }
            }

            else -> {
                activity.finish()
            }
        }
    }
}
