/*
 * Shows the withdraw amount options, each with a dollar amount and a diamond count, and marks one
 * row as selected. inflateBinding finds the required children and builds an
 * AgencyWithdrawPriceBinding, throwing a NullPointerException that names the first missing id.
 * convert fills the texts and sets the selected state by comparing the row's adapter position with
 * selectedPosition.
 */
package com.lantaren.ui.adapter.agency.withdraw

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.net.retrofit.bean.AgencyWithdrawPriceListResponse
import databinding.AgencyWithdrawPriceBinding
import androidx.viewbinding.ViewBindings
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

class AgencyWithdrawPriceAdapter : BaseBindingAdapter<AgencyWithdrawPriceListResponse, ViewBinding>() {
    /**
     * -1 matches no bound row, so nothing is selected until a caller sets it. This class never
     * writes it, and a change shows only on rows that are bound afterwards.
     */
    var selectedPosition = -1
    override fun inflateBinding(parent: ViewGroup, viewType: Int, layoutInflater: LayoutInflater): ViewBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_item_agency_withdraw, parent, false)
        // Look up each required child; the id of the first missing one is reported below
        var missingId = R.id.bg
        val bg = ViewBindings.findChildViewById(view, R.id.bg) as TextView?
        if (bg != null) {
            missingId = R.id.diamond
            val diamond = ViewBindings.findChildViewById(view, R.id.diamond) as TextView?
            if (diamond != null) {
                missingId = R.id.lin
                // The lin container must exist, but it is not kept in the binding.
                if ((ViewBindings.findChildViewById(view, R.id.lin) as LinearLayout?) != null) {
                    missingId = R.id.money
                    val money = ViewBindings.findChildViewById(view, R.id.money) as TextView?
                    if (money != null) {
                        return AgencyWithdrawPriceBinding(view as ConstraintLayout, bg, diamond, money)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Suppresses lint's warning about concatenated text passed to setText, which the "$" prefix
     * below raises.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: AgencyWithdrawPriceListResponse?) {
        item as AgencyWithdrawPriceListResponse?
        val vh = helper as ViewBindingHolder<*>
        val binding = vh.binding as AgencyWithdrawPriceBinding
        binding.apply {
            // A money value of "10" displays as "$10".
            thirdText.text = "$" + item?.money
            secondText.text = item?.diamond
            firstText.isSelected = selectedPosition == vh.bindingAdapterPosition
        }
    }
}
