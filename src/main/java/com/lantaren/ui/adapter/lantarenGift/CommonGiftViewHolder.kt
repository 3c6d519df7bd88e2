/*
 * Builds and fills one gift cell for the standard gift grid; the adapter also creates this type
 * when no registered holder can be made. createBinding checks eight child views in a fixed order
 * and throws with the name of the first one missing. bindData writes the icon, name, value, an
 * optional week-star or customized title, and the label and VIP level images from a GiftDisplayVO.
 * Selection appears as the overlay's activated state, compared with the selectedPosition the
 * adapter stores on the holder.
 */
package com.lantaren.ui.adapter.lantarenGift

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.lantaren.binding.MarqueeInfoBinding2
import com.emicaluclator.loancalculations.R
import com.example.common.utils.loadImage
import com.example.common.utils.resolveUrl
import com.example.common.utils.ViewUtils.setGone
import com.example.common.widget.MarqueeTextView
import com.net.retrofit.bean.LantaRenGiftBean.LantaRenGiftBeanItem.GiftDisplayVO
import androidx.viewbinding.ViewBindings

class CommonGiftViewHolder(parent: ViewGroup,  viewType: Int) :
    BaseLantaRenGiftViewHolder<MarqueeInfoBinding2>(parent, viewType) {

    companion object {
        const val VIEW_TYPE = 0
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): MarqueeInfoBinding2 {
        val view = inflater.inflate(R.layout.lantaren_item_common_gift, parent, false)
        // 记录当前查找的控件ID，缺失时用于报错
        var missingId = R.id.cl_item_gift
        // Each lookup sets missingId first, so the first null leaves missingId on that view; for
        // example, a layout without iv_common_gift_vip stops there and names it. cl_item_gift and
        // tv_item_common_gift_gold are also the views the adapter restyles by ID.
        val itemGift: View? = ViewBindings.findChildViewById(view, R.id.cl_item_gift)
        if (itemGift != null) {
            missingId = R.id.img_common_gift_label
            val giftLabel = ViewBindings.findChildViewById(view, R.id.img_common_gift_label) as ImageView?
            if (giftLabel != null) {
                missingId = R.id.iv_common_gift_vip
                val giftVip = ViewBindings.findChildViewById(view, R.id.iv_common_gift_vip) as ImageView?
                if (giftVip != null) {
                    missingId = R.id.iv_item_common_gift_gold
                    // The gold image must exist, but it is not handed to the binding.
                    if (ViewBindings.findChildViewById(view, R.id.iv_item_common_gift_gold) as ImageView? != null) {
                        missingId = R.id.iv_item_common_gift_icon
                        val giftIcon = ViewBindings.findChildViewById(view, R.id.iv_item_common_gift_icon) as ImageView?
                        if (giftIcon != null) {
                            missingId = R.id.tv_common_gift_week_name
                            val weekName = ViewBindings.findChildViewById(view, R.id.tv_common_gift_week_name) as MarqueeTextView?
                            if (weekName != null) {
                                missingId = R.id.tv_item_common_gift_gold
                                val giftGold = ViewBindings.findChildViewById(view, R.id.tv_item_common_gift_gold) as TextView?
                                if (giftGold != null) {
                                    missingId = R.id.tv_item_common_gift_name
                                    val giftName = ViewBindings.findChildViewById(view, R.id.tv_item_common_gift_name) as MarqueeTextView?
                                    if (giftName != null) {
                                        // The root must be a ConstraintLayout; the remaining
                                        // arguments follow the binding constructor's order.
                                        return MarqueeInfoBinding2(view as ConstraintLayout, itemGift, giftLabel, giftVip,
                                            giftIcon, weekName, giftGold, giftName)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup failed; the ID is turned into its resource name for the
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * true clears the overlay's activated state; false activates it only when this cell's
     * layoutPosition equals selectedPosition.
     */
    override fun updateSelection(shouldInvertSelection: Boolean) {
        if (!shouldInvertSelection) {
            binding.overlay.isActivated = layoutPosition == selectedPosition
        } else {
            binding.overlay.isActivated = false
        }
    }

    override fun bindData(vo: GiftDisplayVO?) {

        // The gift icon URL goes through resolveUrl before loading; a null vo or icon passes null
        // to loadImage.
        binding.badgeImage.loadImage(vo?.giftIcon?.run { resolveUrl() })
        binding.subtitleMarquee.text = vo?.giftName
        // Unlike the backpack cell, the raw giftValue is shown with no "0" fallback.
        binding.countText.text = vo?.giftValue
        // Week-star takes precedence. With isWeekStart true, the title shows weekStartUsername if
        // it is not blank, and otherwise gets setGone(false), even when isCustomized is also true.
        // Only when isWeekStart is not true does isCustomized put customizedName in the title.
        binding.titleMarquee.run {
            if(vo?.isWeekStart == true){
                val weekName = vo.weekStartUsername
                if (!weekName.isNullOrBlank()) {
                    setGone(true)
                    text = vo.weekStartUsername
                } else setGone(false)  }
            else if(vo?.isCustomized == true){setGone(true)
                text = vo.customizedName}
            else setGone(false)}
        binding.overlay.isActivated = layoutPosition == selectedPosition // 绑定时计算背景颜色
        binding.overlay.isActivated = layoutPosition == selectedPosition // 绑定时计算背景颜色

        binding.avatarImage.run {
            val giftLabelIcon = vo?.giftLabelIcon
            // Hidden when there is no item or no label URL; otherwise the URL is loaded as is,
            // without resolveUrl.
            if (vo == null || giftLabelIcon.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                loadImage(vo.giftLabelIcon)
            }
        }

        // The VIP level icon is resolved before loading, like the gift icon.
        binding.coverImage.loadImage(vo?.vipLevelIconUrl?.run { resolveUrl() })


        // Clicks are taken on the overlay rather than the root, and report the vo from the most
        // recent bind.
        binding.overlay.setOnClickListener {
            adapterClick?.onGiftClick(vo)
        }
    }

}
