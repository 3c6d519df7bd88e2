/*
 * Binds one agency anchor income-ranking row. inflateBinding inflates the row layout, looks up
 * four required child views one after another and wraps them in a GradientTextBinding3, throwing
 * if any is absent. convert casts the holder's binding back to that type and fills the rank,
 * avatar, nickname and compact diamond income from one item. The cast in convert holds only when
 * the holder's binding is the object inflateBinding returned, so both methods must agree on the
 * binding class.
 */
package com.lantaren.ui.adapter

import androidx.viewbinding.ViewBinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.lantaren.binding.GradientTextBinding3
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.loadDefaultCircleImage as loadCircleImageWithDefault
import com.example.common.widget.GradientTextView
import com.example.common.widget.MarqueeTextView
import com.example.common.utils.AppUtils
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import androidx.viewbinding.ViewBindings
import app.model.GuildAnchorIncomeRankingItemVO as AgencyAnchorRanking
import androidx.viewbinding.ViewBinding as ItemViewBinding

class AgencyAnchorRankingListAdapter() : BaseBindingAdapter<AgencyAnchorRanking, ViewBinding>() {
    public override fun inflateBinding(
        parent: ViewGroup, viewType: Int, layoutInflater: LayoutInflater
    ): ItemViewBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_item_agency_anchor_ranking, parent, false)
        // missingId always holds the id currently being looked up, and each successful lookup
        // moves it to the next one, so on failure it names the first absent view: if tv_name is
        // missing, it is still R.id.tv_name when the throw runs.
        var missingId = R.id.iv_avatar
        val ivAvatar = ViewBindings.findChildViewById(view, R.id.iv_avatar) as AppCompatImageView?
        if (ivAvatar != null) {
            missingId = R.id.tv_diamond
            val tvDiamond = ViewBindings.findChildViewById(view, R.id.tv_diamond) as MarqueeTextView?
            if (tvDiamond != null) {
                missingId = R.id.tv_name
                val tvName = ViewBindings.findChildViewById(view, R.id.tv_name) as MarqueeTextView?
                if (tvName != null) {
                    missingId = R.id.tv_position
                    val tvPosition = ViewBindings.findChildViewById(view, R.id.tv_position) as GradientTextView?
                    if (tvPosition != null) {
                        // The root cast assumes the layout's root element is a ConstraintLayout;
                        // any other root type fails here with a ClassCastException rather than the
                        // missing-view error.
                        return GradientTextBinding3(
                            view as ConstraintLayout,
                            ivAvatar,
                            tvDiamond,
                            tvName,
                            tvPosition
                        )
                    }
                }
            }
        }
        // This line is reached only when one of the nested lookups returned null; getResourceName
        // turns the numeric id into a readable resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * item may be null, so every field read below goes through a safe call instead of returning
     * early.
     */
    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: AgencyAnchorRanking?) {
        val holder = helper as ViewBindingHolder<*>
        val bean = item as AgencyAnchorRanking?
        val binding = holder.binding as GradientTextBinding3

        // "%02d" pads the rank to two digits, so rank 3 shows "03" and rank 12 stays "12"; a null
        // item or rank is formatted as the text "null".
        binding.gradientText.text = String.format("%02d", bean?.rank)

        val avatar = bean?.avatar
        // the avatar size is read but not passed to the image loader
        binding.root.resources.getDimensionPixelSize(R.dimen.sw_42dp)
        binding.root.resources.getDimensionPixelSize(R.dimen.sw_42dp)
        loadCircleImageWithDefault(binding.ivAvatar, avatar)

        // An empty string stands in for a null nickname so a recycled row never keeps the previous
        // row's name.
        binding.subtitleMarquee.setText(bean?.nickname ?: "")
        // diamondIncome is passed to AppUtils.formatCompactNumber as it is, null included.
        binding.titleMarquee.text = AppUtils.formatCompactNumber(bean?.diamondIncome)

    }
}
