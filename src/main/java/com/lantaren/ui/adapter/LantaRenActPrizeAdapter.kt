/*
 * Shows one prize picture for each reward gear entry. inflateBinding inflates the prize row and
 * pulls out its ImageView into an IconOnlyBinding. convert passes the entry's picture field
 * through resolveUrl and loads the result into that image. The first position gets its own fixed
 * view type, so its holders are pooled apart from those of the other positions. A MessageMapper is
 * built once per adapter during construction.
 */
package com.lantaren.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.lantaren.binding.IconOnlyBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.loadImage
import com.example.common.utils.resolveUrl
import androidx.viewbinding.ViewBindings
import melmerex.MessageMapper
import app.model.LantaRenActDetailResponse

class LantaRenActPrizeAdapter :
    BaseBindingAdapter<LantaRenActDetailResponse.ActivityGearReward, IconOnlyBinding>() {

    /**
     * Assigned exactly once, in init, with the argument 17.
     */
    private val mapper: MessageMapper

    init {
        BaseApplication.mContext.resources.displayMetrics.density
        BaseApplication.mContext.resources.displayMetrics.density

        mapper = MessageMapper(17)
    }

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater
    ): IconOnlyBinding {
        val root = inflater.inflate(
            R.layout.lantaren_item_room_act_dialog_prize, parent, false
        )
        // A layout without iv_prize fails here with a NullPointerException naming the id, before
        // any binding is created.
        val iconImage = ViewBindings.findChildViewById(root, R.id.iv_prize) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${root.resources.getResourceName(R.id.iv_prize)}"
            )
        return IconOnlyBinding(root as ConstraintLayout, iconImage)
    }

    /**
     * Position 0 returns the constant 520, while every later position returns what the base
     * adapter gives. RecyclerView therefore never hands a holder made for the first row to another
     * row.
     */
    override fun getDefItemViewType(position: Int): Int {
        return if (position == 0) {
            520
        } else {
            super.getDefItemViewType(position)
        }
    }

    override fun convert(
        helper: ViewBindingHolder<IconOnlyBinding>,
        item: LantaRenActDetailResponse.ActivityGearReward
    ) {
        val call = helper.layoutPosition
        val binding = helper.binding
        // Loading on each bind replaces whatever picture a recycled holder was showing before.
        binding.iconImage.loadImage(
            resolveUrl(item.activityGearRewardPic)
        )
    }
}
