/*
 * Shows one country per row. The item is a country code string, shown as text, and its flag
 * drawable is looked up by name. inflateBinding builds the row binding by hand, checking the image
 * view and then the name view, and throws with the resource name of the first one missing. convert
 * then casts the holder's binding back to that type.
 */
package com.selrevik.module_login.ui.adapter

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import databinding.ModuleLoginItemSelectCountryBinding
import java.util.Locale
import androidx.viewbinding.ViewBindings
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

class SelectCountryAdapter : BaseBindingAdapter<String, ViewBinding>() {
    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater,
    ): ViewBinding {
        val view = layoutInflater.inflate(R.layout.module_login_item_select_country, parent, false)
        // 手动绑定子 View，缺失时抛出带资源名的异常
        var missingId = R.id.img_country
        val imgCountry = ViewBindings.findChildViewById(view, R.id.img_country) as ImageView?
        if (imgCountry != null) {
            missingId = R.id.tv_country_name
            val tvCountryName = ViewBindings.findChildViewById(view, R.id.tv_country_name) as TextView?
            if (tvCountryName != null) {
                // The root must be a ConstraintLayout, or this cast throws.
                return ModuleLoginItemSelectCountryBinding(imgCountry, tvCountryName, view as ConstraintLayout)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun convert(helper: RecyclerViewHolder<ViewBinding>, item: String) {
        val binding = (helper as ViewBindingHolder<*>).binding as ModuleLoginItemSelectCountryBinding
        val countryCode = item as String
        with(binding) {
            tvCountryName.text = countryCode
            // The drawable is resolved by name at runtime: code "IN" becomes
            // icon_counties_square_in. The English locale keeps lowercasing independent of the
            // device language; a Turkish locale, for example, would turn "I" into a dotless ı.
            // getIdentifier returns 0 when no drawable has that name.
            imgCountry.context.resources.getIdentifier(
                "icon_counties_square_${countryCode.lowercase(Locale.ENGLISH)}",
                "drawable",
                imgCountry.context.packageName,
            ).let { imgCountry.setImageResource(it) }
        }
    }
}
