/*
 * Country list adapter that shows each country code with a flag drawable looked up by name and
 * marks the row matching selectedCountry as selected.
 */
package com.example.common.view.dialog

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication

class ChooseCountryAdapter(chooseCountry: String) : BaseQuickAdapter<String, RecyclerViewHolder<*>>(R.layout.dialog_choose_country_item) {

    var selectedCountry: String = chooseCountry

    override fun convert( helper: RecyclerViewHolder<*>, item: String?) {
        val regionIcon = helper.getView<ImageView>(R.id.civRegion)
        val regionName = helper.getView<TextView>(R.id.tvRegin)
        val countryLayout = helper.getView<ConstraintLayout>(R.id.clCountry)

        // The drawable is resolved by name at runtime, e.g. "IN" becomes
        // icon_counties_rectangle_in; getIdentifier returns 0 when no such drawable exists.
        regionIcon.setImageResource(BaseApplication.mContext.resources.getIdentifier("icon_counties_rectangle_${item?.lowercase()}", "drawable", BaseApplication.mContext.packageName))
        regionName.text = item?.uppercase()

        // The match ignores case, so "in" and "IN" both select the row. Changing selectedCountry
        // only shows after the rows are rebound.
        countryLayout.isSelected = selectedCountry.uppercase().equals(item?.uppercase())
    }

}
