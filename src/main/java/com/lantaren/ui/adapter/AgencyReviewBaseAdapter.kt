/*
 * Binds agency review rows: each AgencyReviewBean fills an AgencyReviewItemBinding with avatar,
 * nickname, sign time, id and application time. The agree, refuse and avatar views are registered
 * for clicks on every bind.
 */
package com.lantaren.ui.adapter

import androidx.viewbinding.ViewBinding

import app.lantaren.binding.AgencyReviewItemBinding
import app.model.AgencyReviewBean
import androidx.viewbinding.ViewBinding as ItemViewBinding
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.netease.nimlib.m.ScreenHelpers

class AgencyReviewBaseAdapter : BaseBindingAdapter<AgencyReviewBean, ViewBinding>() {

    override fun inflateBinding(parent: ViewGroup, viewType: Int, layoutInflater: LayoutInflater): ItemViewBinding {
        return AgencyReviewItemBinding.inflate(layoutInflater, parent)
    }

    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: AgencyReviewBean?) {
        val bindingHolder = helper as ViewBindingHolder<*>

        val agencyReviewBean = item as AgencyReviewBean?

        val binding = bindingHolder.binding as AgencyReviewItemBinding
        // A null item passes null for the avatar and leaves the name empty.
        binding.avatar.loadCircleImageWithDefault( agencyReviewBean?.avatar)
        binding.name.text = agencyReviewBean?.nickname
        // Each value goes as the single argument of its format string; with a null item all three
        // calls receive null.
        ScreenHelpers.setFormattedText(arrayOf<Any?>(agencyReviewBean?.signTime), 1, getStringRes(R.string.lantaren_text_contract_month_format), binding.reviewId)
        ScreenHelpers.setFormattedText(arrayOf<Any?>(agencyReviewBean?.id), 1, getStringRes(R.string.lantaren_text_id_format), binding.bizId)
        ScreenHelpers.setFormattedText(arrayOf<Any?>(agencyReviewBean?.applyTime), 1, getStringRes(R.string.lantaren_text_application_time_format), binding.applyTime)


        bindingHolder.addOnClickListener(R.id.img_voice_room_agency_review_agree, R.id.img_voice_room_agency_review_refuse,R.id.img_voice_room_agency_review_avatar)
    }
}
