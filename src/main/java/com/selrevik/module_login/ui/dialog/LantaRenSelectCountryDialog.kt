/*
 * Shows a country list in a dialog fragment that reports a height percent of 80 to its base class.
 * initViews fills a vertical SelectCountryAdapter from the view model's accounts and routes item
 * clicks through a CallbackDispatcher tagged 8. createViewBinding inflates the layout and checks
 * that the required child views exist before building the binding.
 */
package com.selrevik.module_login.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.lantaren.ui.viewmodel.cp.CallbackDispatcher
import com.selrevik.module_login.ui.activity.LoginStateViewModel
import com.selrevik.module_login.ui.adapter.SelectCountryAdapter
import databinding.VoiceRoomSelectCountryBinding

class LantaRenSelectCountryDialog(
    val viewModel: LoginStateViewModel,
) : BaseDialogFragment<VoiceRoomSelectCountryBinding>() {

    override fun getHeightPercent(): Int {
        return 80
    }

    val countryAdapter = SelectCountryAdapter()

    override fun initViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = countryAdapter
        // Reads the current accounts value once, so later updates are not pushed to the adapter
        // here.
        countryAdapter.setList(viewModel.accounts.value)
        countryAdapter.setOnItemClickListener(CallbackDispatcher(this, 8))
    }


    override fun createViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
    ): VoiceRoomSelectCountryBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_dioalog_select_country, parent, false)
        // missingId follows the view being checked, so the exception names the first absent one;
        // for example, if rv_country_list exists but tv_country_hot does not, it names
        // tv_country_hot.
        var missingId = R.id.rv_country_list
        val countryList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_country_list)
        if (countryList != null) {
            missingId = R.id.tv_country_hot
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_country_hot) != null) {
                missingId = R.id.tv_country_tip
                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_country_tip) != null) {
                    // Both text views are only checked for presence; the binding keeps just the
                    // root and the list.
                    return VoiceRoomSelectCountryBinding(view as ConstraintLayout, countryList)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun isAnimated(): Boolean {
        return true
    }

}
