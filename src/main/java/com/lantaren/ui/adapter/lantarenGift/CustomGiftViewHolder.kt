/*
 * Binds one custom gift into a row of the gift grid: icon, label badge, value, name line,
 * selection overlay, and an animated or static background. createBinding inflates the row into the
 * container that the base holder supplies. bindData fills it from a GiftDisplayVO, while
 * updateSelection and clearBinding later change the overlay and release resources. The overlay's
 * activated state is compared against the holder's selectedPosition field, and the background is
 * picked by layoutPosition through backgroundNames.
 */
package com.lantaren.ui.adapter.lantarenGift

import androidx.viewbinding.ViewBinding
import app.permission.ui.ClickDispatcher
import app.lantaren.binding.GiftBannerBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.emicaluclator.loancalculations.R
import com.example.common.utils.clearImage
import com.example.common.utils.loadImage
import com.example.common.utils.loadResourceImageNullable
import com.example.common.utils.resolveUrl
import com.example.common.utils.ViewUtils.setGone
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.SVGAImageView2
import com.net.retrofit.bean.LantaRenGiftBean
import com.example.common.widget.SVGAImageView2.Companion.playSvga as loadSvga
import androidx.viewbinding.ViewBindings

/**
 * Inflates lantaren_item_custom_gift into the base container. It shows one gift with its label,
 * value, name and an SVGA background chosen by row position.
 */
class CustomGiftViewHolder(parent: ViewGroup, viewType: Int) :
    BaseLantaRenGiftViewHolder<GiftBannerBinding>(parent, viewType) {

    /**
     * bindData indexes this list by layoutPosition, so only rows 0 to 2 get an animated
     * background. Later rows and unpositioned holders fall back to a static board image.
     */
    val backgroundNames = listOf(
        "lantaren_custom_gift_bg1",
        "lantaren_custom_gift_bg2",
        "lantaren_custom_gift_bg3",
    )

    /**
     * Reading binding here inflates the row if it was never bound. All clear steps share one try,
     * so the first failure silently skips the rest, including removing the listener.
     */
    override fun clearBinding() {
        adapterClick = null
        try {
            // 1. 清理 Glide 资源
            Glide.with(binding.badgeIcon.context).clear(binding.badgeIcon)
            Glide.with(binding.iconView.context).clear(binding.iconView)
            // 2. 清理 SVGA 本地资源
            Glide.with(binding.svgaView.context).clear(binding.svgaView)
            // Removes the listener set in bindData, so the overlay no longer dispatches clicks for
            // the last bound gift.
            binding.overlayView.setOnClickListener(null)
        } catch (_: Exception) {
        }
    }

    /**
     * Same pattern as the list adapters: missingId is set before each lookup and the first absent
     * child is named in the thrown NullPointerException. For example, a layout without svga_board
     * reports svga_board.
     */
    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_item_custom_gift, parent, false)
        // Tracks the id of the view being looked up, reported if it is missing
        var missingId = R.id.cl_item_gift
        val giftItemView: View? = ViewBindings.findChildViewById(view, R.id.cl_item_gift)
        if (giftItemView != null) {
            missingId = R.id.img_common_gift_label
            val labelImage = ViewBindings.findChildViewById(view, R.id.img_common_gift_label) as ImageView?
            if (labelImage != null) {
                missingId = R.id.iv_item_common_gift_gold
                if ((ViewBindings.findChildViewById(view, R.id.iv_item_common_gift_gold) as ImageView?) != null) {
                    missingId = R.id.iv_item_common_gift_icon
                    val iconImage = ViewBindings.findChildViewById(view, R.id.iv_item_common_gift_icon) as ImageView?
                    if (iconImage != null) {
                        missingId = R.id.svga_board
                        val svgaBoard = ViewBindings.findChildViewById(view, R.id.svga_board) as SVGAImageView2?
                        if (svgaBoard != null) {
                            missingId = R.id.tv_common_gift_week_name
                            val weekNameText = ViewBindings.findChildViewById(view, R.id.tv_common_gift_week_name) as MarqueeTextView?
                            if (weekNameText != null) {
                                missingId = R.id.tv_item_common_gift_gold
                                val goldText = ViewBindings.findChildViewById(view, R.id.tv_item_common_gift_gold) as TextView?
                                if (goldText != null) {
                                    missingId = R.id.tv_item_common_gift_name
                                    val giftNameText = ViewBindings.findChildViewById(view, R.id.tv_item_common_gift_name) as MarqueeTextView?
                                    if (giftNameText != null) {
                                        return GiftBannerBinding(
                                            view as ConstraintLayout,
                                            giftItemView,
                                            labelImage,
                                            iconImage,
                                            svgaBoard,
                                            weekNameText,
                                            goldText,
                                            giftNameText
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * With isSelected true the overlay is always deactivated. With false it is activated only when
     * layoutPosition equals selectedPosition, for example row 2 with selectedPosition 2.
     */
    override fun updateSelection(isSelected: Boolean) {
        if (isSelected) {
            binding.overlayView.isActivated = false
        } else {
            binding.overlayView.isActivated = layoutPosition == selectedPosition
        }
    }

    /**
     * Every field is written from a nullable bean, so a null gift binds empty text, a null icon
     * URL and a hidden label icon. The background still follows the row position either way.
     */
    override fun bindData(giftBean: LantaRenGiftBean.LantaRenGiftBeanItem.GiftDisplayVO?) {
        binding.badgeIcon.loadImage(giftBean?.giftIcon?.resolveUrl())
        binding.descText.text = giftBean?.giftName
        binding.countText.text = giftBean?.giftValue
        // Week-start is checked before customized, so when both flags are true the week-start
        // username is shown.
        if (giftBean?.isWeekStart == true) {
            binding.nameText.setGone(true)
            binding.nameText.text = giftBean.weekStartUsername
        } else if (giftBean?.isCustomized == true) {
            binding.nameText.setGone(true)
            binding.nameText.text = giftBean.customizedName
        } else {
            binding.nameText.setGone(false)
        }
        // 设置选中状态（防止回收错乱）
        binding.overlayView.isActivated = layoutPosition == selectedPosition
        binding.overlayView.isActivated = layoutPosition == selectedPosition
        binding.iconView.run {
            // isNullOrEmpty treats a missing label URL and an empty one alike: both hide the label
            // view instead of loading it.
            if (!(giftBean?.giftLabelIcon.isNullOrEmpty())) {
                loadImage(giftBean?.giftLabelIcon)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        //绑定点击事件
        binding.overlayView.setOnClickListener(ClickDispatcher(12, this, giftBean))
        // For example, layoutPosition 1 gives "lantaren_custom_gift_bg2". Position 3, or
        // NO_POSITION (-1), gives null.
        val path = backgroundNames.getOrNull(layoutPosition)
        // For positions past the list, null is passed to stop any SVGA, a static mipmap board is
        // shown, and the early return skips the animated load below.
        if (path == null) {
            SVGAImageView2.playSvga(binding.svgaView, null)
            binding.svgaView.loadResourceImageNullable(R.mipmap.lantaren_custom_gift_board4)
            return
        }
        // The view is cleared before the named SVGA plays, because a recycled holder may still
        // carry the static board set by the branch above.
        binding.svgaView.clearImage()
        loadSvga(binding.svgaView, path)
    }
}
