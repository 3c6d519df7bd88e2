/*
 * Binds reward entries to rows made of an icon and a scrolling text. inflateBinding builds a
 * MarqueeRowBinding by hand from the row layout, and convert casts each item to Award and fills
 * that binding. Gold rewards show a gold drawable before the amount; all other rewards show name,
 * day count and a day suffix with no drawable. The binding type is declared as plain ViewBinding,
 * so convert depends on every holder carrying the MarqueeRowBinding that inflateBinding made.
 */
package com.example.common.view.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.MarqueeRowBinding
import app.model.Award
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.getStringRes
import com.example.common.utils.loadImage
import com.example.common.widget.MarqueeTextView
import com.emicaluclator.loancalculations.R
import androidx.viewbinding.ViewBindings

class FirstRechargeAdapter : BaseBindingAdapter<Any, androidx.viewbinding.ViewBinding>() {

    override fun inflateBinding(viewGroup: ViewGroup, viewType: Int, layoutInflater: LayoutInflater): androidx.viewbinding.ViewBinding {
        val view = layoutInflater.inflate(R.layout.item_frst_recharge, viewGroup, false)
        // Tracks the id of the first required child that could not be found
        var missingId = R.id.img_first_recharge
        // missingId moves forward only after each child is found, so a missing icon reports
        // img_first_recharge and a missing marquee reports rv_first_charge.
        val icon = ViewBindings.findChildViewById(view, R.id.img_first_recharge) as ImageView?
        if (icon != null) {
            missingId = R.id.rv_first_charge
            val marquee = ViewBindings.findChildViewById(view, R.id.rv_first_charge) as MarqueeTextView?
            if (marquee != null) {
                // The root is cast to ConstraintLayout, so a layout with any other root type fails
                // here with a ClassCastException.
                return MarqueeRowBinding(view as ConstraintLayout, icon, marquee)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun convert(helper: RecyclerViewHolder<androidx.viewbinding.ViewBinding>, item: Any?) {
        val item = item as Award?
        (helper as ViewBindingHolder).binding.let {
            it as MarqueeRowBinding
            it.icon.loadImage(item?.img)
            // The comparison is case sensitive, and a null item or type compares unequal, so those
            // rows take the non-gold branch.
            val isGold = item?.type.equals("GOLD")
            it.marquee.apply {
                if (isGold) {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        BaseApplication.mContext.resources.getDrawable(R.mipmap.icon_home_item_gold),
                        null, null, null
                    )
                    text = item?.goldNum
                } else {
                    // Rows are recycled, so clearing the drawable stops a former gold row from
                    // keeping its gold icon.
                    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                    // Missing name or day is skipped, but the day suffix is always appended; with
                    // name VIP and day 7 the text is VIP7 followed by the text_day string.
                    text = StringBuffer().also { buffer ->
                        item?.itemName?.let { name -> buffer.append(name) }
                        item?.day?.let { day -> buffer.append(day) }
                        buffer.append(getStringRes(R.string.text_day))
                    }.toString()
                }
            }
        }
    }
}
