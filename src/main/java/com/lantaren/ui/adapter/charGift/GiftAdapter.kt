/*
 * Binds gift entries to rows of a list, one row per GiftDisplayVO. inflateBinding inflates the
 * gift row layout, finds each required child in a fixed order and wraps them in an
 * ItemGiftBinding, throwing if any child is absent. convert casts the holder's binding back to
 * ItemGiftBinding and fills it from one gift: icon, name, value, an optional week-start or
 * customized title, a label icon and a VIP icon. The selectedPosition field is shared state that
 * convert reads to mark the selected row's two dividers as activated.
 */
package com.lantaren.ui.adapter.charGift

import androidx.viewbinding.ViewBinding
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import databinding.ItemGiftBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.loadImage
import com.example.common.utils.resolveUrl
import com.example.common.utils.ViewUtils.setGone
import com.example.common.widget.MarqueeTextView
import com.net.retrofit.bean.LantaRenGiftBean
import androidx.viewbinding.ViewBindings

/**
 * 礼物项/ Gift item.
 */
class GiftAdapter : BaseBindingAdapter<LantaRenGiftBean.LantaRenGiftBeanItem.GiftDisplayVO, ViewBinding>() {

    /**
     * Row index to mark as selected. convert compares it with each holder's layout position. It
     * starts at -1, and because it is read only while binding, a new value shows only on rows that
     * are rebound.
     */
    @JvmField
    var selectedPosition: Int = -1

    override fun inflateBinding(group: ViewGroup, type: Int, inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.lantaren_item_gift, group, false)
        // Id of the required child checked last; reported when it is missing
        var missingId = R.id.background
        // Each lookup runs only after the previous one succeeds, and missingId is moved forward
        // just before it. For example, if background_frame is absent, missingId still holds
        // R.id.background_frame when the nesting falls through.
        val background: View? = ViewBindings.findChildViewById(view, R.id.background)
        if (background != null) {
            missingId = R.id.background_frame
            val backgroundFrame: View? = ViewBindings.findChildViewById(view, R.id.background_frame)
            if (backgroundFrame != null) {
                // The root is cast without a check, so a layout whose root is not a
                // ConstraintLayout fails here with ClassCastException instead of the missing-view
                // message.
                val root = view as ConstraintLayout
                missingId = R.id.img_char_gift_label
                val labelIcon: ImageView? = ViewBindings.findChildViewById(view, R.id.img_char_gift_label)
                if (labelIcon != null) {
                    missingId = R.id.iv_char_item_gift_gold
                    // The gold icon must be present, but it is not kept or passed to the binding.
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_char_item_gift_gold) != null) {
                        missingId = R.id.iv_char_item_gift_icon
                        val giftIcon: ImageView? = ViewBindings.findChildViewById(view, R.id.iv_char_item_gift_icon)
                        if (giftIcon != null) {
                            missingId = R.id.iv_gift_vip
                            val vipIcon: ImageView? = ViewBindings.findChildViewById(view, R.id.iv_gift_vip)
                            if (vipIcon != null) {
                                missingId = R.id.tv_char_gift_week_name
                                val weekName: MarqueeTextView? = ViewBindings.findChildViewById(view, R.id.tv_char_gift_week_name)
                                if (weekName != null) {
                                    missingId = R.id.tv_char_item_gift_gold
                                    val giftGold: TextView? = ViewBindings.findChildViewById(view, R.id.tv_char_item_gift_gold)
                                    if (giftGold != null) {
                                        missingId = R.id.tv_char_item_gift_name
                                        val giftName: MarqueeTextView? = ViewBindings.findChildViewById(view, R.id.tv_char_item_gift_name)
                                        if (giftName != null) {
                                            // The views are passed by position, so the order of
                                            // these arguments must match the binding's
                                            // constructor.
                                            return ItemGiftBinding(root, background, backgroundFrame, labelIcon, giftIcon,
                                                vipIcon, weekName, giftGold, giftName)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup failed. The resource entry name of missingId makes
        // the exception name the absent child.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun convert(baseHolder: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: LantaRenGiftBean.LantaRenGiftBeanItem.GiftDisplayVO?) {
        // baseHolder already has this type and item already has the gift type, so these casts
        // change nothing. The binding cast below is what requires a holder built by this adapter's
        // inflateBinding.
        val holder = baseHolder as ViewBindingHolder
        val gift = item as LantaRenGiftBean.LantaRenGiftBeanItem.GiftDisplayVO?
        val binding = holder.binding as ItemGiftBinding

        // The gift icon goes through resolveUrl before loading. A null gift or null icon passes
        // null to loadImage.
        binding.centerIcon.loadImage(gift?.giftIcon?.resolveUrl())
        binding.contentMarquee.text = gift?.giftName
        binding.subtitleText.text = gift?.giftValue
        // The title's visibility is set by setGone from one flag, which is true when the gift is
        // week-start or customized.
        binding.titleMarquee.setGone(gift?.isWeekStart == true || gift?.isCustomized == true)
        // Week-start takes precedence over customized: a gift with both flags shows
        // weekStartUsername. With neither flag, the title text is not assigned.
        if (gift?.isWeekStart == true) {
            binding.titleMarquee.text = gift.weekStartUsername
        }else if (gift?.isCustomized == true) {
            binding.titleMarquee.text = gift.customizedName
        }
        // Both dividers get the same activated state. For example, with selectedPosition 3, only
        // the holder at layout position 3 has them activated.
        binding.bottomDivider.isActivated = holder.layoutPosition == selectedPosition
        binding.topDivider.isActivated = holder.layoutPosition == selectedPosition
        // The label icon loads its raw URL without resolveUrl. It is set to GONE, taking no space,
        // when the URL is null or empty.
        binding.leftIcon.run {
            val url = gift?.giftLabelIcon
            if (!url.isNullOrEmpty()) {
                loadImage(url)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        // The VIP icon is always passed to loadImage, with null when the gift has no level icon
        // URL.
        binding.rightIcon.loadImage(gift?.vipLevelIconUrl?.resolveUrl())
    }
}
