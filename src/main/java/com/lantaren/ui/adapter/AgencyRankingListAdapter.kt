/*
 * Binds agency income ranking rows. inflateBinding builds a GradientTextRowBinding by hand from
 * the lantaren_item_agency_ranking layout, and convert writes one AgencyIncomeRanking's rank,
 * avatar, name and diamond figure into it. A layout missing any required view fails at inflation,
 * so convert can cast to this binding type.
 */
package com.lantaren.ui.adapter

import androidx.viewbinding.ViewBinding

import app.lantaren.binding.GradientTextRowBinding
import app.model.AgencyIncomeRanking
import textstyle.TextStyleUtils
import androidx.viewbinding.ViewBinding as ItemViewBinding
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.widget.GradientTextView
import com.example.common.utils.AppUtils
import com.tencent.qgame.animplayer.util.CountryAndImageHelpers
import androidx.viewbinding.ViewBindings

class AgencyRankingListAdapter(
) : BaseBindingAdapter<AgencyIncomeRanking, ViewBinding>() {

    override fun inflateBinding(parent: ViewGroup, viewType: Int, layoutInflater: LayoutInflater): ItemViewBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_item_agency_ranking, parent, false)
        // id of the first required child view that could not be found
        var missingId = R.id.iv_avatar
        run {
            val ivAvatar = ViewBindings.findChildViewById(view, R.id.iv_avatar) as AppCompatImageView? ?: return@run
            missingId = R.id.iv_diamond
            // iv_diamond and tv_behind are only checked for presence; their views are not passed
            // to the binding.
            ViewBindings.findChildViewById(view, R.id.iv_diamond) as AppCompatImageView? ?: return@run
            missingId = R.id.tv_behind
            ViewBindings.findChildViewById(view, R.id.tv_behind) as GradientTextView? ?: return@run
            missingId = R.id.tv_diamond
            val tvDiamond = ViewBindings.findChildViewById(view, R.id.tv_diamond) as GradientTextView? ?: return@run
            missingId = R.id.tv_name
            val tvName = ViewBindings.findChildViewById(view, R.id.tv_name) as AppCompatTextView? ?: return@run
            missingId = R.id.tv_position
            val tvPosition = ViewBindings.findChildViewById(view, R.id.tv_position) as GradientTextView? ?: return@run
            // Because run is inline, this return exits inflateBinding itself; the throw below is
            // reached only through return@run.
            return GradientTextRowBinding(view as ConstraintLayout, ivAvatar, tvDiamond, tvName, tvPosition)
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: AgencyIncomeRanking?) {
        val bindingHolder = helper as ViewBindingHolder<*>
        val agencyIncomeRanking = item as AgencyIncomeRanking?

        val binding = bindingHolder.binding as GradientTextRowBinding
        // The diamond text size is set again on every bind, from the sw_18dp dimension in pixels.
        TextStyleUtils.setTextSize(binding.tvDiamond, binding.root.resources.getDimensionPixelSize(R.dimen.sw_18dp))
        // A null item or rankIndex sets the text to null, which leaves the view empty.
        binding.tvPosition.text = agencyIncomeRanking?.rankIndex?.toString()
        // Passes the sw_7dp dimension and sw_45dp twice as pixels, with the same placeholder
        // mipmap given for both image arguments.
        com.tencent.qgame.animplayer.util.CountryAndImageHelpers.loadRoundedImage(binding.ivAvatar, agencyIncomeRanking?.guildAvatar, binding.root.resources.getDimension(R.dimen.sw_7dp),
            binding.root.resources.getDimensionPixelSize(R.dimen.sw_45dp), binding.root.resources.getDimensionPixelSize(R.dimen.sw_45dp),
            R.mipmap.agency_rank_avatar_placeholder, R.mipmap.agency_rank_avatar_placeholder)
        binding.tvName.text = agencyIncomeRanking?.guildName ?: ""
        // diamondDiff goes to AppUtils.formatCompactNumber as is, null included.
        binding.tvDiamond.text = AppUtils.formatCompactNumber(agencyIncomeRanking?.diamondDiff)
    }
}
