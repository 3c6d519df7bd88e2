/*
 * Lists crystal transactions, one row per CrystalDetail. inflateBinding checks that the crystal
 * icon and the number, time and type views exist, and builds the binding from the last three.
 * convert writes the amount, the formatted time and a description that names a related user when
 * one is present.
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
import databinding.VoiceroomItemCrystalsDetailsBinding
import androidx.viewbinding.ViewBindings
import app.model.CrystalDetail
import androidx.viewbinding.ViewBinding
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

/**
 * The row layout is lantaren_item_crystals_details, and convert assumes the binding type that
 * inflateBinding returns.
 */
class LantaRenCrystalDetailsAdapter : BaseBindingAdapter<CrystalDetail, ViewBinding>() {

    /**
     * Lookups run in order: icon, number, time, type. missingId is updated before each one, so the
     * exception reports the first child not found.
     */
    override fun inflateBinding(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.lantaren_item_crystals_details, parent, false)
        // id of the child currently looked up, reported if it is missing
        var missingId = R.id.iv_crystal
        // iv_crystal is checked only for presence and is not part of the binding.
        if ((ViewBindings.findChildViewById(view, R.id.iv_crystal) as ImageView?) != null) {
            missingId = R.id.tv_voice_room_crystals_details_number
            val number = ViewBindings.findChildViewById(view, R.id.tv_voice_room_crystals_details_number) as TextView?
            if (number != null) {
                missingId = R.id.tv_voice_room_crystals_details_time
                val time = ViewBindings.findChildViewById(view, R.id.tv_voice_room_crystals_details_time) as TextView?
                if (time != null) {
                    missingId = R.id.tv_voice_room_crystals_details_type
                    val type = ViewBindings.findChildViewById(view, R.id.tv_voice_room_crystals_details_type) as TextView?
                    if (type != null) {
                        return VoiceroomItemCrystalsDetailsBinding(view as ConstraintLayout, number, time, type)
                    }
                }
            }
        }
        // This is reached only when a lookup was null; missingId holds that child's id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: CrystalDetail?) {
        helper as ViewBindingHolder<VoiceroomItemCrystalsDetailsBinding>
        val bean = item as CrystalDetail?
        helper.binding.apply {
            // The user id is added only when relUserId has content. For example, desc "Gift" with
            // relUserId "123" gives "Gift (ID: 123)", while a null or empty relUserId gives just
            // "Gift". A null bean also takes the first branch, giving null text.
            tvLantaRenCrystalsDetailsType.text = if (bean?.relUserId.isNullOrEmpty()) bean?.desc else "${bean?.desc} (ID: ${bean?.relUserId})"
            tvLantaRenCrystalsDetailsNumber.text = bean?.amount
            tvLantaRenCrystalsDetailsTime.text = DateFormatter.getInstance().toEnglishDateTime(bean?.time)
        }
    }
}
