package com.example.common.utils.domain

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.edit
import app.device.DomainConfig
import app.lantaren.click.RoomClickDispatcher
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.module_net.http.RetrofitManager
import com.example.module_net.response.ChangeDomainAssign
import com.example.module_net.response.ChangeDomainAuto
import com.net.retrofit.http.RetrofitManager2
import databinding.DialogAnnouncementDomainBinding

/**
 * Tells the user the server domain is switched and, on confirm, points the app at it: the
 * domain_config preferences get the API and H5 addresses of the domain the switch names for this
 * user (method USER), this country (COUNTRY) or the first automatic one, and the API client is
 * built again on its next use.
 */
class ChangeDomainDialog : BaseDialogFragment<DialogAnnouncementDomainBinding>() {

    override fun initView() {
        isCancelable = false
        val domain = chosenDomain()
        binding.tvTitle.text = domain ?: ""
        binding.tvTips.text =
            if (arguments?.getBoolean("isNetError") == true) getString(R.string.text_network_connection_failure) else ""
        binding.btnDialogNoticeConfirm.setOnClickListener {
            if (domain != null) switchTo(domain)
            RoomClickDispatcher(this, 9).onClick(it) // dismisses and lets ChangeDomainUtil show again
        }
    }

    private fun chosenDomain(): String? {
        val args = arguments ?: return null
        return when (args.getString("method")) {
            "USER" -> args.getString("userDomain")
            "COUNTRY" -> (args.getSerializable("countryDomains") as ChangeDomainAssign?)?.let {
                it.country?.get(RetrofitManager.getCountryCode()) ?: it.domain
            }
            else -> (args.getSerializable("autoDomains") as ChangeDomainAuto?)?.domains?.firstOrNull()
        }?.takeIf { it.isNotBlank() }
    }

    private fun switchTo(domain: String) {
        DomainConfig.getPreferences().edit(commit = true) {
            putString("Base_Url", String.format("https://api.%s/voice/v1/api/", domain))
            putString("Base_H5_WWW_Url", String.format("https://www.%s/", domain))
            putString("Base_H5_INAPP_Url", String.format("https://inapp.%s/", domain))
        }
        RetrofitManager2.resetClient()
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogAnnouncementDomainBinding =
        DomainAnnouncementDialog().createViewBinding(inflater, container)
}
