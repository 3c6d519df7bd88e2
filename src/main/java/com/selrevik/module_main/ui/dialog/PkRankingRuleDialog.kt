/*
 * Centered dialog that shows the PK ranking rules by loading a fixed rules URL from UrlConfig into
 * a WebView, with an icon that closes it.
 */
package com.selrevik.module_main.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.module_net.http.UrlConfig
import app.ui.binding.WebRuleBinding as ModuleMainDialogPkRankingRuleBinding

/**
 * PK 排行榜规则说明的对话框
 */
class PkRankingRuleDialog : BaseDialogFragment<ModuleMainDialogPkRankingRuleBinding>() {
    override fun bindData() {

        binding.icon.setOnClickListener { dismissAllowingStateLoss() }
        // The page loads on every bindData call, with no caching logic here.
        binding.webView.loadUrl(UrlConfig.DomainUrls.pkRankingRuleUrl)
    }

    override fun getViewBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ModuleMainDialogPkRankingRuleBinding {
        return ModuleMainDialogPkRankingRuleBinding.inflate(layoutInflater, container, false)
    }

    /**
     * Overrides the base gravity so the dialog sits in the middle of the screen.
     */
    override fun getGravity(): Int {
        return Gravity.CENTER
    }
}
