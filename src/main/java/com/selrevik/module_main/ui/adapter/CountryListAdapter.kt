/*
 * Adapter for country rows that inflates its binding by hand and fills each row with a flag image,
 * a "+"-prefixed dialing code and a divider. inflateBinding looks up three child views in a fixed
 * order and throws, naming the first one absent. convert casts each item to CountryInfoItem and
 * gives the row a ClickDispatcher that carries this adapter and the country.
 */
package com.selrevik.module_main.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.ItemMineCountryBinding
import app.model.CountryInfoItem
import app.permission.ui.ClickDispatcher
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.loadRoundedImage
import com.example.common.utils.ViewUtils.setGone
import com.selrevik.module_main.ui.dialog.EditPhoneDialog
import androidx.viewbinding.ViewBindings

class CountryListAdapter: BaseBindingAdapter<Any?, ItemMineCountryBinding>() {

    var countryPicker: EditPhoneDialog.CountryPicker? = null
    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): ItemMineCountryBinding {
        val view = layoutInflater.inflate(R.layout.item_mine_country, parent, false)
        val layout = view as ConstraintLayout
        // id of the first child view that could not be found
        var missingId = R.id.iv_flag
        val flagView: ImageView? = ViewBindings.findChildViewById(view, R.id.iv_flag)
        if (flagView != null) {
            missingId = R.id.line
            val lineView: View? = ViewBindings.findChildViewById(view, R.id.line)
            if (lineView != null) {
                missingId = R.id.tv_code
                val codeView: TextView? = ViewBindings.findChildViewById(view, R.id.tv_code)
                if (codeView != null) {
                    // The root ConstraintLayout fills both of the binding's first two slots.
                    return ItemMineCountryBinding(layout, layout, flagView, lineView, codeView)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun convert(holder: ViewBindingHolder<ItemMineCountryBinding>, item: Any?) {
        // An item of any other type makes this cast throw.
        val country = item as CountryInfoItem
        val binding = holder.binding as ItemMineCountryBinding
        binding.imageIcon.loadRoundedImage(country.flagUrl, 2.37f)
        // A null code still yields a lone "+"; "44" becomes "+44".
        val code = country.code ?: ""
        val code1 = "+$code"
        binding.textLabel.text = code1
        // Whether a row is last is decided by equality with data.last(), so an earlier item equal
        // to the last one is treated the same way.
        val isLast = data.last() == country
        binding.viewDivider.setGone(isLast.not())
        binding.layoutInner.setOnClickListener(ClickDispatcher(15, this, country))
    }
}
