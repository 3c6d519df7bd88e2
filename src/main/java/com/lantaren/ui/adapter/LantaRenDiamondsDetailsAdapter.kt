/*
 * Shows diamond transaction rows using LantaRenCoinsDetailsBean. inflateBinding checks the gold
 * icon and three text views, then builds a VoiceroomItemDiamondsDetailsBinding from the text
 * views. convert writes the description, amount and DateFormatter time into that binding. It fills
 * the same fields as the coins adapter but uses a different layout and binding class.
 */
package com.lantaren.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.DateFormatter
import databinding.VoiceroomItemDiamondsDetailsBinding
import androidx.viewbinding.ViewBindings
import app.model.LantaRenCoinsDetailsBean
import androidx.viewbinding.ViewBinding
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

/**
 * Reuses LantaRenCoinsDetailsBean, and its layout uses the tv_voice_room_crystals_details_* ids,
 * so the binding fields carry those names.
 */
class LantaRenDiamondsDetailsAdapter : BaseBindingAdapter<LantaRenCoinsDetailsBean, ViewBinding>() {


    /**
     * Each lookup sets missingId first, so a null result leaves the id of that child for the
     * exception. For example, if the number view is missing, tv_voice_room_crystals_details_number
     * is reported.
     */
    override fun inflateBinding(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.lantaren_item_diamonds_details, parent, false)
        // id of the child currently looked up, reported if it is missing
        var missingId = R.id.iv_gold
        // iv_gold only has to exist; it is not kept in the binding.
        if ((ViewBindings.findChildViewById(view, R.id.iv_gold) as ImageView?) != null) {
            missingId = R.id.tv_voice_room_crystals_details_number
            val number = ViewBindings.findChildViewById(view, R.id.tv_voice_room_crystals_details_number) as TextView?
            if (number != null) {
                missingId = R.id.tv_voice_room_crystals_details_time
                val time = ViewBindings.findChildViewById(view, R.id.tv_voice_room_crystals_details_time) as TextView?
                if (time != null) {
                    missingId = R.id.tv_voice_room_crystals_details_type
                    val type = ViewBindings.findChildViewById(view, R.id.tv_voice_room_crystals_details_type) as TextView?
                    if (type != null) {
                        return VoiceroomItemDiamondsDetailsBinding(view as ConstraintLayout, number, time, type)
                    }
                }
            }
        }
        // This is reached only when a lookup returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The holder cast matches the binding type from inflateBinding. With a null item, the text
     * views get null text and the formatter receives a null time.
     */
    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: LantaRenCoinsDetailsBean?) {
        helper as ViewBindingHolder<VoiceroomItemDiamondsDetailsBinding>
        val bean = item as LantaRenCoinsDetailsBean?
        helper.binding.apply {
            tvLantaRenCrystalsDetailsType.text = bean?.desc
            tvLantaRenCrystalsDetailsNumber.text = bean?.amount
            tvLantaRenCrystalsDetailsTime.text = DateFormatter.getInstance().toEnglishDateTime( bean?.time)
        }
    }
}
