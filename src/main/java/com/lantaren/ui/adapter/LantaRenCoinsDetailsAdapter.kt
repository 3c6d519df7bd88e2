/*
 * Shows one row per coin transaction. inflateBinding checks the four required children in order
 * and builds a VoiceroomItemCoinsDetailsBinding, throwing with the first missing id. convert puts
 * the description, the amount and the time formatted by DateFormatter into the bound text views.
 * The holder cast in convert relies on inflateBinding having produced this binding type.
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
import databinding.VoiceroomItemCoinsDetailsBinding
import androidx.viewbinding.ViewBindings
import app.model.LantaRenCoinsDetailsBean
import androidx.viewbinding.ViewBinding
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

/**
 * Shows one LantaRenCoinsDetailsBean per row: description, amount and formatted time.
 */
class LantaRenCoinsDetailsAdapter : BaseBindingAdapter<LantaRenCoinsDetailsBean, ViewBinding>() {

    /**
     * Each lookup first sets missingId, so if a lookup returns null the exception names that
     * child. For example, a missing time view gives tv_voice_room_coins_details_time.
     */
    override fun inflateBinding(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.lantaren_item_coins_details, parent, false)
        // id of the child currently looked up, reported if it is missing
        var missingId = R.id.iv_gold
        // iv_gold is only required to exist; it is not stored in the binding.
        if ((ViewBindings.findChildViewById(view, R.id.iv_gold) as ImageView?) != null) {
            missingId = R.id.tv_voice_room_coins_details_number
            val number = ViewBindings.findChildViewById(view, R.id.tv_voice_room_coins_details_number) as TextView?
            if (number != null) {
                missingId = R.id.tv_voice_room_coins_details_time
                val time = ViewBindings.findChildViewById(view, R.id.tv_voice_room_coins_details_time) as TextView?
                if (time != null) {
                    missingId = R.id.tv_voice_room_coins_details_type
                    val type = ViewBindings.findChildViewById(view, R.id.tv_voice_room_coins_details_type) as TextView?
                    if (type != null) {
                        return VoiceroomItemCoinsDetailsBinding(view as ConstraintLayout, number, time, type)
                    }
                }
            }
        }
        // This is reached only after a null lookup; getResourceName turns the id into its full
        // resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * With a null item, the description and amount become null text and toEnglishDateTime receives
     * a null time.
     */
    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: LantaRenCoinsDetailsBean?) {
        helper as ViewBindingHolder<VoiceroomItemCoinsDetailsBinding>
        val bean = item as LantaRenCoinsDetailsBean?
        helper.binding.apply {
            tvLantaRenCoinsDetailsType.text = bean?.desc
            tvLantaRenCoinsDetailsNumber.text = bean?.amount
            // The time is converted by DateFormatter.toEnglishDateTime rather than shown raw.
            tvLantaRenCoinsDetailsTime.text = DateFormatter.getInstance().toEnglishDateTime(bean?.time)
        }
    }
}
