/*
 * Shows country flags as tabs from a list of CountryInfoItem and reports a tapped country through
 * onCountryClick with its iso3 code. The row whose iso3 matches selectedCountry, ignoring case, is
 * marked as selected. selectedCountry is only read during binding, so the caller must rebind rows
 * after changing it, and it can use indexOfCountry to find which row to rebind.
 */
package com.lantaren.ui.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.loadRoundedImage
import databinding.VoiceroomItemRecommendCountryBinding
import androidx.viewbinding.ViewBindings
import app.model.CountryInfoItem
import androidx.viewbinding.ViewBinding
import java.util.Locale

class RecommendCountryTabAdapter(
    val onCountryClick: (String) -> Unit,
) : BaseBindingAdapter<CountryInfoItem, ViewBinding>() {

    /**
     * While this is null, no row matches it, so no tab is selected.
     */
    var selectedCountry: String? = null

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater,
    ): ViewBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_item_recommend_country, parent, false)
        val ivCountryFlag = ViewBindings.findChildViewById(view, R.id.iv_country_flag) as ImageView?
        if (ivCountryFlag == null) {
            val resourceName = view.resources.getResourceName(R.id.iv_country_flag)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return VoiceroomItemRecommendCountryBinding(view as FrameLayout, ivCountryFlag)
    }

    fun indexOfCountry(country: String): Int {
        // Returns -1 when no item matches, and items with a null iso3 never match.
        return data.indexOfFirst { it.iso3?.equals(country, ignoreCase = true) == true }
    }

    override fun convert(
        helper: ViewBindingHolder<ViewBinding>,
        item: CountryInfoItem?,
    ) {
        val country = item ?: return
        val binding = helper.binding as VoiceroomItemRecommendCountryBinding
        // A null iso3 becomes "", so tapping that flag reports an empty string.
        val countryCode = country.iso3.orEmpty()
        val isSelected = countryCode.equals(selectedCountry, true)
        binding.root.isSelected = isSelected
        // Uppercasing with the English locale avoids locale-specific rules such as the Turkish
        // dotless i, so "usa" always becomes "USA".
        binding.root.contentDescription = countryCode.uppercase(Locale.ENGLISH)
        // Transparent rounded background so the flag is clipped to rounded corners.
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        // A color of 0 is fully transparent, so this drawable only gives the view its rounded
        // outline.
        drawable.setColor(0)
        drawable.cornerRadius = binding.root.resources.getDimension(R.dimen.sw_4dp)
        binding.ivCountryFlag.background = drawable
        // With clipToOutline set, the flag image is cut to the background's rounded corners, which
        // match the 4f radius passed to the image loader.
        binding.ivCountryFlag.clipToOutline = true
        binding.ivCountryFlag.loadRoundedImage(country.flagUrl, 4f)
        binding.root.setOnClickListener {
            onCountryClick(countryCode)
        }
    }
}
