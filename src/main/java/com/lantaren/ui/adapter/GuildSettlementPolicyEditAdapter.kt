/*
 * Fills rows for AgencyReviewBean entries. The binding comes from AgencyReviewItemBinding.inflate.
 * convert sets avatar, name and three formatted texts, shows or hides the health badge from
 * healthLevel, and registers click ids so taps on those views are routed by the base adapter.
 * onItemSelected triggers notifyItemChanged, which rebinds that row through convert.
 */
package com.lantaren.ui.adapter

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.net.retrofit.bean.HealthLevel
import app.model.AgencyReviewBean
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import app.lantaren.binding.AgencyReviewItemBinding

class GuildSettlementPolicyEditAdapter :BaseBindingAdapter<AgencyReviewBean, ViewBinding>() {

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): ViewBinding {
        // View creation and lookup are done by AgencyReviewItemBinding.inflate, not by
        // hand-written lookups like the other adapters.
        return AgencyReviewItemBinding.inflate(layoutInflater,parent)
    }

    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: AgencyReviewBean?) {
        helper as ViewBindingHolder<*>
        val p = item as AgencyReviewBean?
        val binding = helper.binding as AgencyReviewItemBinding
        val context = binding.root.context

        binding.avatar.loadCircleImageWithDefault(p?.avatar)
        binding.name.text = p?.nickname

        // Each string resource is a format pattern; with a null item, each call receives null,
        // which String.format renders as the text null.
        binding.reviewId.text = getStringRes(R.string.lantaren_text_diamond_target).format(p?.diamondTarget)
        binding.bizId.text = getStringRes(R.string.lantaren_text_id_format).format(p?.userId)
        binding.applyTime.text = getStringRes(R.string.lantaren_text_application_time_format).format(p?.applyTime)

        val healthBadge = binding.healthBadge
        val status = binding.status
        val icon = binding.icon

        // Visibility is reset on every bind because a recycled holder may still have the badge
        // GONE from a row without healthLevel.
        healthBadge.visibility = View.VISIBLE
        status.visibility = View.VISIBLE
        icon.visibility = View.VISIBLE

        helper.addOnClickListener(
            R.id.img_voice_room_agency_review_agree,
            R.id.img_voice_room_agency_review_refuse,
            R.id.img_voice_room_agency_review_avatar
        )
        // A null item also yields null here, so the else branch hides the badge.
        val level = p?.healthLevel
        if (level != null) {
            // The text comes from the label of the HealthLevel that fromCode maps this code to.
            status.text = HealthLevel.fromCode(level).label
            // HEALTH gets blue, FINE gets green and NOT_FINE gets red; any other level keeps
            // whatever background the badge already had, possibly from a recycled row.
            when (HealthLevel.fromCode(level)) {
                HealthLevel.HEALTH -> healthBadge.setBackgroundResource(R.drawable.bg_agency_health_level_blue)
                HealthLevel.FINE -> healthBadge.setBackgroundResource(R.drawable.bg_agency_health_level_green)
                HealthLevel.NOT_FINE -> healthBadge.setBackgroundResource(R.drawable.bg_agency_health_level_red)
                else -> {}
            }
            // Posted, so it runs after this bind returns and after the background was replaced;
            // the values are raw pixels, not dp.
            healthBadge.post {
                healthBadge.updatePadding(left = 16, right = 16)
            }
        } else {
            healthBadge.visibility = View.GONE
        }
        // This second call adds the health badge id to the three ids registered above.
        helper.addOnClickListener(
            R.id.img_voice_room_agency_review_agree,
            R.id.img_voice_room_agency_review_refuse,
            R.id.img_voice_room_agency_review_avatar,
            R.id.cv_voice_room_agency_health_badge
        )
    }

    // A row was picked on the policy list; redraw it.
    fun onItemSelected(position: Int) = notifyItemChanged(position)
}
