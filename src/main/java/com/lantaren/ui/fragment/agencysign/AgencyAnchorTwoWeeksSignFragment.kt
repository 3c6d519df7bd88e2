/*
 * Shows the guild signing rules in a web view, with an animated loading image that follows the
 * page's load progress. A button stores the invite code "COMMON" on the activity-scoped
 * AgencySignCeremonyViewModel and calls joinAgency. loadData observes the view model's
 * errorMessage and shows each message in a tip dialog. The view model is shared with the other
 * sign fragments of the same activity. The binding is built by hand from four required views.
 */
package com.lantaren.ui.fragment.agencysign

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding as BindingRoot
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.example.common.utils.AppUtils.logInfo
import com.example.common.utils.ViewUtils.setGone
import com.example.common.view.videoPhotoView.setOnClick
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV
import com.example.common.widget.webview.RuleWebView
import com.example.module_net.http.UrlConfig
import androidx.viewbinding.ViewBinding
import com.lantaren.base.BaseFragment
import com.lantaren.ui.viewmodel.AgencySignCeremonyViewModel
import app.lantaren.binding.RuleDialogBinding
import androidx.viewbinding.ViewBindings
import ui.tipdialog.BaseTipDialog
import android.webkit.WebChromeClient

class AgencyAnchorTwoWeeksSignFragment : BaseFragment<ViewBinding>() {

    private val viewModel: AgencySignCeremonyViewModel by activityViewModels()

    override fun loadData() {
        // Each emitted message opens a new dialog whose confirm button carries the cancel label.
        viewModel.errorMessage.observe(this) {
            BaseTipDialog(requireActivity(), 1).apply {
                setMessage(it)
                setConfirmText(getStringRes(R.string.text_Cancel))
                show()
            }
        }
    }

    override fun initViews() {
        with(mBinding as RuleDialogBinding) {
            webView.loadUrl(UrlConfig.DomainUrls.guildSigningRuleUrl)
            // This client receives the page's progress callbacks, which drive ivLoading and the
            // progress log.
            webView.webChromeClient = webChromeClient
            with(ivLoading) {
                // The GIF bypasses Glide's memory cache, so it is decoded again on each load.
                Glide.with(this).asGif().load(R.mipmap.icon_refresh_gif).apply(RequestOptions())
                        .skipMemoryCache(true)
                        .into(this)
            }
            with(ivLoading) {
                Glide.with(this).asGif().load(R.mipmap.icon_refresh_gif).apply(RequestOptions())
                        .skipMemoryCache(true)
                        .into(this)
            }
        }
    }

    /**
     * Initialized when the fragment is constructed, but it reads mBinding only when a callback
     * fires, after the binding exists.
     */
    private val webChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            (mBinding as RuleDialogBinding).ivLoading.apply {
                // The argument is true for progress 0 to 99 and false at exactly 100.
                setGone(newProgress < 100)
            }
            "AgencyAnchorTwoWeeksSignFragment onProgressChanged progress=$newProgress".logInfo()
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            val level = consoleMessage?.messageLevel()
            val line = consoleMessage?.lineNumber()
            val source = consoleMessage?.sourceId()
            val message = consoleMessage?.message()

            // Default handling decides the return value.
            return super.onConsoleMessage(consoleMessage)
        }
    }

    override fun initListeners() {
        with(mBinding as RuleDialogBinding) {
            // inviteCode is set before joinAgency, so the join request sees "COMMON".
            button.setOnClick { viewModel.run { inviteCode = "COMMON";joinAgency() } }
        }
    }

    // Binds the required views of the inflated layout; a missing one fails with its resource name.
    override fun inflateBinding(inflater: LayoutInflater): BindingRoot {
        val view = inflater.inflate(R.layout.lantaren_fragment_agency_anchor_two_weeks_sign, null, false)
        // missingId steps through fl_rule_content, ivLoading, tv_enter and web_rule in that order,
        // so the exception names the first missing view. For example, with only web_rule absent,
        // it names web_rule.
        var missingId = R.id.fl_rule_content
        // fl_rule_content is only checked for presence and is not kept in the binding.
        if ((ViewBindings.findChildViewById(view, R.id.fl_rule_content) as FrameLayout?) != null) {
            missingId = R.id.ivLoading
            val ivLoading = ViewBindings.findChildViewById(view, R.id.ivLoading) as ImageView?
            if (ivLoading != null) {
                missingId = R.id.tv_enter
                val button = ViewBindings.findChildViewById(view, R.id.tv_enter) as ConfirmSelectorGradientTV?
                if (button != null) {
                    missingId = R.id.web_rule
                    val webView = ViewBindings.findChildViewById(view, R.id.web_rule) as RuleWebView?
                    if (webView != null) {
                        // The root must be a ConstraintLayout, or this cast throws.
                        return RuleDialogBinding(view as ConstraintLayout, ivLoading, button, webView)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The annotation lets page script call this on an object registered with
     * addJavascriptInterface. Such calls arrive on a background thread, so the work is posted to
     * the main looper.
     */
    @JavascriptInterface
    fun getLangCode() {
        // JS 调用
        Handler(Looper.getMainLooper()).post {

        }
    }
}
