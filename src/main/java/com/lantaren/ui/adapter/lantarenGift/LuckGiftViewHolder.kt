/*
 * Builds the lucky-bag gift cell. createBinding checks three child views and throws with the name
 * of the first missing one. bindData plays a fixed SVGA animation, marks the selected cell and
 * forwards clicks. The item's data is used only in the click callback.
 */
package com.lantaren.ui.adapter.lantarenGift

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.LuckGiftBinding
import com.emicaluclator.loancalculations.R
import com.example.common.widget.SVGAImageView2
import com.net.retrofit.bean.LantaRenGiftBean.LantaRenGiftBeanItem.GiftDisplayVO
import com.example.common.widget.SVGAImageView2.Companion.playSvga as loadSvga
import androidx.viewbinding.ViewBindings

class LuckGiftViewHolder(parent: ViewGroup,  viewType: Int) :
    BaseLantaRenGiftViewHolder<LuckGiftBinding>(parent, viewType) {

    companion object {
        const val VIEW_TYPE = 0
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): LuckGiftBinding {
        val view = inflater.inflate(R.layout.lantaren_item_luck_gift, parent, false)
        // 记录当前查找的控件ID，缺失时用于报错
        var missingId = R.id.bg_custom_gift
        // Each lookup sets missingId first, so the exception names the first absent view.
        val bgCustomGift: View? = ViewBindings.findChildViewById(view, R.id.bg_custom_gift)
        if (bgCustomGift != null) {
            val layout = view as ConstraintLayout
            missingId = R.id.iv_item_luck_gift_icon
            val giftIcon = ViewBindings.findChildViewById(view, R.id.iv_item_luck_gift_icon) as SVGAImageView2?
            if (giftIcon != null) {
                missingId = R.id.tv_item_luck_gift_name
                // The name view is checked as an ImageView but not passed on, while the root
                // layout is passed twice to the binding.
                if (ViewBindings.findChildViewById(view, R.id.tv_item_luck_gift_name) as ImageView? != null) {
                    return LuckGiftBinding(layout, bgCustomGift, layout, giftIcon)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }



    override fun bindData(vo: GiftDisplayVO?) {

        // The same bundled asset is played on every bind, whatever gift the item holds.
        loadSvga(binding.svgaImage,"lantaren_lucky_bag.svga")
        // innerLayout's activated state is set only here, because this holder's updateSelection
        // leaves it unchanged.
        binding.innerLayout.isActivated = layoutPosition == selectedPosition // 绑定时计算背景颜色
        binding.rootLayout.setOnClickListener {
            adapterClick?.onGiftClick(vo)
        }
    }

    /**
     * Empty, so the adapter's updateSelection does not change this cell's innerLayout.
     */
    override fun updateSelection(shouldInvertSelection: Boolean) {
    }

}
