/*
 * Builds health-record rows for a list of HealthyDesc items. inflateBinding inflates the row
 * layout and collects its child views into a HealthRecordHolder, failing fast if any is absent.
 * convert then writes one item's name, compare symbol and value into the holder's text views. It
 * also shows a green check or a red marker, with matching text, depending on whether the item's
 * reached flag is true.
 */
package com.lantaren.ui.adapter.agency.healthDetails

import androidx.viewbinding.ViewBinding

import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import databinding.HealthRecordHolder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.net.retrofit.bean.HealthyDesc

import androidx.viewbinding.ViewBindings

class AgencyHealthRecordAdapter :
    BaseBindingAdapter<HealthyDesc, ViewBinding>() {
    /**
     * Each child is looked up in a fixed order, and missingId is advanced before every lookup, so
     * the first absent view is the one named in the error. The audio status LinearLayout must
     * exist even though it is not stored in the holder.
     */
    override fun inflateBinding(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): HealthRecordHolder {
        val view = inflater.inflate(R.layout.lantaren_item_agency_health_record, parent, false)
        // id of the child looked up last, reported when it is missing
        var missingId = R.id.iv_voice_room_status_marker
        val statusMarker = ViewBindings.findChildViewById(view, R.id.iv_voice_room_status_marker) as ImageView?
        if (statusMarker != null) {
            missingId = R.id.ll_voice_room_audio_status
            if ((ViewBindings.findChildViewById(view, R.id.ll_voice_room_audio_status) as LinearLayout?) != null) {
                missingId = R.id.tv_compare_symbol
                val compareSymbol = ViewBindings.findChildViewById(view, R.id.tv_compare_symbol) as TextView?
                if (compareSymbol != null) {
                    missingId = R.id.tv_health_value
                    val healthValue = ViewBindings.findChildViewById(view, R.id.tv_health_value) as TextView?
                    if (healthValue != null) {
                        missingId = R.id.tv_voice_room_audio_status
                        val audioStatus = ViewBindings.findChildViewById(view, R.id.tv_voice_room_audio_status) as TextView?
                        if (audioStatus != null) {
                            missingId = R.id.tv_voice_room_health_reached_status
                            val reachedStatus =
                                ViewBindings.findChildViewById(view, R.id.tv_voice_room_health_reached_status) as TextView?
                            if (reachedStatus != null) {
                                // The cast requires the layout's root to be a ConstraintLayout;
                                // otherwise it throws ClassCastException.
                                return HealthRecordHolder(
                                    view as ConstraintLayout,
                                    statusMarker,
                                    compareSymbol,
                                    healthValue,
                                    audioStatus,
                                    reachedStatus
                                )
                            }
                        }
                    }
                }
            }
        }
        // Example: if tv_health_value is missing, missingId already holds that id, so
        // getResourceName gives its full package:id/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun convert(viewHolder: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: HealthyDesc?) {
        val holder = viewHolder as ViewBindingHolder<*>
        // A null item is allowed: each field read becomes null, so the three text views are
        // cleared.
        val desc = item as HealthyDesc?
        with(holder.binding as HealthRecordHolder) {
            valueText.text = desc?.healthName
            titleText.text = desc?.compareSymbol
            subtitleText.text = desc?.healthValue

            // Only a non-null item whose reached is exactly true counts as reached; a null item or
            // a null flag shows the not-reached icon and string.
            val reached = desc?.reached == true
            actionText.apply {
                if (reached) {
                    icon.setImageResource(R.mipmap.ic_tips_check_green)
                    text = holder.itemView.context.getString(R.string.lantaren_agency_reached)
                } else {
                    icon.setImageResource(R.mipmap.ic_tips_not_reached_red)
                    text = holder.itemView.context.getString(R.string.lantaren_agency_not_reached)
                }
            }
        }
    }
}
