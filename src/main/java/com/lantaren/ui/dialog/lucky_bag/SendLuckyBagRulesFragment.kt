/*
 * Shows the lucky-bag rules as a web page loaded from UrlConfig.DomainUrls.luckyBagUrl, with a
 * progress bar tied to page loading. The dialog puts it in its content container and hides or
 * shows it on demand, so the page loads only when the view is created. The binding is inflated by
 * hand and fails on the first missing child view.
 */
package com.lantaren.ui.dialog.lucky_bag

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import android.webkit.WebChromeClient
import app.lantaren.binding.WebPageBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.ViewUtils
import com.example.common.widget.webview.RuleWebView
import com.example.module_net.http.UrlConfig
import com.lantaren.base.BaseFragment
import androidx.viewbinding.ViewBindings

class SendLuckyBagRulesFragment : BaseFragment<WebPageBinding>() {

    /**
     * Kept as a field so the same client is attached every time the view is set up.
     */
    private val webChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Each progress update passes ViewUtils.setGone whether loading is still below 100, so
            // the bar's visibility follows the load; at 100 the condition is false.
            ViewUtils.setGone(mBinding.progressBar, newProgress < 100)
        }
    }

    override fun loadData() {
    }

    override fun initViews() {
        // The URL is loaded before the client is attached, so the earliest progress callbacks may
        // not reach the bar.
        mBinding.webView.loadUrl(UrlConfig.DomainUrls.luckyBagUrl)
        // Color 0 is fully transparent, and the background alpha is also cleared, so the dialog's
        // own background shows through the page.
        mBinding.webView.setBackgroundColor(0)
        mBinding.webView.background.alpha = 0
        mBinding.webView.setWebChromeClient(webChromeClient)
    }

    override fun initListeners() {
    }

    // Inflates the layout and fails with the name of the first missing child view.
    override fun inflateBinding(inflater: LayoutInflater): WebPageBinding {
        // Inflated with no parent and no attachment; the fragment base class places the returned
        // root itself.
        val view = inflater.inflate(R.layout.lantaren_fragment_send_lucky_bag_rules, null, false)
        var missingId = R.id.pb_h5
        val pbH5 = ViewBindings.findChildViewById(view, R.id.pb_h5) as ProgressBar?
        if (pbH5 != null) {
            missingId = R.id.tv_title
            if ((ViewBindings.findChildViewById(view, R.id.tv_title) as TextView?) != null) {
                missingId = R.id.view_bg
                val viewBg = ViewBindings.findChildViewById(view, R.id.view_bg) as View?
                if (viewBg != null) {
                    missingId = R.id.webView
                    val webView = ViewBindings.findChildViewById(view, R.id.webView) as RuleWebView?
                    if (webView != null) {
                        // tv_title is checked for presence but not stored in the binding.
                        return WebPageBinding(view as ConstraintLayout, pbH5, viewBg, webView)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


}
