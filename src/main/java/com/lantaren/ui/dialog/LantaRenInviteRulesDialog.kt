/*
 * A cancelable dialog anchored to the bottom of the screen that shows the invite rules web page
 * inside an embedded web view. The page address comes from the activity-scoped
 * LantaRenInviteViewModel. createBinding inflates the layout and checks that its two required
 * views are present. setupWebView reads binding.frameView, so the binding must exist before it
 * runs. The page can call into the dialog through a JavaScript bridge named by jsBridgeName, and
 * onDestroyView removes that bridge and tears down the web view.
 */
package com.lantaren.ui.dialog

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.just.agentweb.AgentWeb
import com.lantaren.ui.viewmodel.LantaRenInviteViewModel
import app.lantaren.binding.FrameTitleBinding
import app.model.UserInviteInfoResponse
import android.webkit.WebViewClient as BaseWebViewClient
import android.webkit.WebChromeClient
import app.media.preview.FuGameWebView
import com.just.agentweb.JsAccessEntrace
import androidx.viewbinding.ViewBindings

class LantaRenInviteRulesDialog : BaseDialogFragment<FrameTitleBinding>() {
    var webIndicator: JsAccessEntrace? = null
    val viewModel: LantaRenInviteViewModel by activityViewModels()

    var agentWeb: AgentWeb?=null
    var webView: FuGameWebView? = null
    /**
     * The same name is used when the bridge is added and when it is removed in onDestroyView, so
     * both calls stay in step.
     */
    val jsBridgeName = "android"

    val chromeClient=ProgressClient()

    val webClient=PageStartedClient()

    val logTag=LantaRenInviteRulesDialog::class.java.simpleName


    /**
     * Both client overrides are empty. They are still handed to the builder so the web view is
     * given these client instances.
     */
    class PageStartedClient: BaseWebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        }
    }

    class ProgressClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
        }
    }
    // The web page is built once the dialog's view exists.
    override fun initViews() = setupWebView()

    fun setupWebView() {
        webView= FuGameWebView(activity)
        webView?.setBackgroundColor(0)
        webView?.layoutParams=FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        // Here -1 is the value of MATCH_PARENT, so the web view fills frameView.
        val agentWebBuilder = AgentWeb.with(this)
            .setAgentWebParent(binding.frameView, FrameLayout.LayoutParams(-1, -1))
            .abzjqhgw()
        val agentBuilder = agentWebBuilder.abzjqhgw
        agentBuilder.abxieqzw = webView
        agentBuilder.abvzhyku = chromeClient
        agentBuilder.abnsqlrm = webClient
        val preAgentWeb = agentWebBuilder.abzjqhgw()
        preAgentWeb.abzjqhgw()
        preAgentWeb.abzjqhgw()
        agentWeb = preAgentWeb.abzjqhgw
        // JavaScript is turned on because the page reaches this dialog through the bridge. File
        // access settings are all turned off.
        agentWeb?.abushxwq?.webSettings?.javaScriptEnabled=true
        agentWeb?.abushxwq?.webSettings?.allowFileAccessFromFileURLs=false
        agentWeb?.abushxwq?.webSettings?.allowUniversalAccessFromFileURLs=false
        agentWeb?.abushxwq?.webSettings?.useWideViewPort=true
        agentWeb?.abushxwq?.webSettings?.domStorageEnabled=true
        agentWeb?.abushxwq?.webSettings?.allowFileAccess=false
        agentWeb?.abushxwq?.webSettings?.defaultTextEncodingName="UTF-8"
        agentWeb?.abushxwq?.webSettings?.mixedContentMode=WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        webIndicator = agentWeb?.abvqxjzf()
        agentWeb?.abtxzjze?.abvqxjzf(this,jsBridgeName)
        agentWeb?.abvqxjzf?.webParentLayout?.setBackgroundColor(0)
        // If inviteInfo or its value is null, loadUrl receives null instead of a link.
        agentWeb?.abneyxcz?.loadUrl(viewModel.inviteInfo?.let { (it.value as UserInviteInfoResponse?)?.inviteRuleLink })
        binding.textView.setOnClickListener(ClickDispatcher(this,3))
    }

    // Called from the page's JavaScript; the work is posted to the main thread.
    @JavascriptInterface
    fun getLangCode() {
        Handler(Looper.getMainLooper()).post(com.ss.bytertc.engine.video.impl.abzjqhgw_2(this,2))
    }

    /**
     * missingId follows the lookup in progress. For example, if the frame is found but the text
     * view is not, missingId has already moved to tv_voice_room_invite_rules, and the exception
     * names that view.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FrameTitleBinding {
        val view = inflater.inflate(R.layout.lantaren_dialog_invite_rules_dialog, container, false)
        var missingId = R.id.fl_voice_room_invite_rules
        val frameView = ViewBindings.findChildViewById(view, R.id.fl_voice_room_invite_rules) as FrameLayout?
        if (frameView != null) {
            missingId = R.id.tv_voice_room_invite_rules
            val textView = ViewBindings.findChildViewById(view, R.id.tv_voice_room_invite_rules) as TextView?
            if (textView != null) {
                return FrameTitleBinding(view as ConstraintLayout, frameView, textView)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // The bridge is removed and the view is detached from its parent before destroy(). The
        // fields are then nulled so the finished view is not kept after the dialog's view goes
        // away.
        webView?.removeJavascriptInterface(jsBridgeName)
        (webView?.parent as? ViewGroup)?.removeView(webView)
        webView?.destroy()
        webView = null
        agentWeb = null
        webIndicator = null
        super.onDestroyView()
    }

    override fun isDialogCancelable(): Boolean = true

    override fun getGravity(): Int= Gravity.BOTTOM
}
