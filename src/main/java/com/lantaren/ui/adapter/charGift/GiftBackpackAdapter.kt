/*
 * Binds backpack gift entries to list rows. inflateBinding inflates the backpack row layout, finds
 * its required children in a fixed order and returns a UserCardBinding2, throwing when one is
 * missing. convert fills that binding from one GiftDisplayVO: icon, name, value, a count shown as
 * X plus the number, a label icon, and an expiry text whose visibility depends on the gift being a
 * timed type. selectedPosition is shared with convert, which activates a row's dividers when its
 * layout position matches.
 */
package com.lantaren.ui.adapter.charGift

import androidx.viewbinding.ViewBinding
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import app.lantaren.binding.UserCardBinding2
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
 * 背包礼物项/ Backpack gift item.
 */
class GiftBackpackAdapter : BaseBindingAdapter<LantaRenGiftBean.LantaRenGiftBeanItem.GiftDisplayVO, ViewBinding>() {

    /**
     * Row index treated as selected. It starts at -1 and is only read in convert, so rows reflect
     * a change only after they are rebound.
     */
    @JvmField
    var selectedPosition: Int = -1

    override fun inflateBinding(group: ViewGroup, type: Int, inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.lantaren_item_backpack_gift, group, false)
        // Id of the required child checked last; reported when it is missing
        var missingId = R.id.background
        // missingId is advanced before every lookup, and each lookup is nested in the previous
        // success. For example, a layout without view_exp_time leaves missingId =
        // R.id.view_exp_time for the exception.
        val background: View? = ViewBindings.findChildViewById(view, R.id.background)
        if (background != null) {
            missingId = R.id.background_frame
            val backgroundFrame: View? = ViewBindings.findChildViewById(view, R.id.background_frame)
            if (backgroundFrame != null) {
                // This is an unchecked cast of the inflated root. A non-ConstraintLayout root
                // throws ClassCastException here.
                val root = view as ConstraintLayout
                missingId = R.id.img_char_backpack_gift_label
                val labelIcon: ImageView? = ViewBindings.findChildViewById(view, R.id.img_char_backpack_gift_label)
                if (labelIcon != null) {
                    missingId = R.id.iv_char_backpack_item_gift_gold
                    // The gold icon's presence is required, yet the view itself is not stored in
                    // the binding.
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_char_backpack_item_gift_gold) != null) {
                        missingId = R.id.iv_char_backpack_item_gift_icon
                        val giftIcon: ImageView? = ViewBindings.findChildViewById(view, R.id.iv_char_backpack_item_gift_icon)
                        if (giftIcon != null) {
                            missingId = R.id.tv_char_backpack_item_gift_gold
                            val giftGold: TextView? = ViewBindings.findChildViewById(view, R.id.tv_char_backpack_item_gift_gold)
                            if (giftGold != null) {
                                missingId = R.id.tv_char_backpack_item_gift_name
                                val giftName: MarqueeTextView? = ViewBindings.findChildViewById(view, R.id.tv_char_backpack_item_gift_name)
                                if (giftName != null) {
                                    missingId = R.id.tv_char_backpack_item_gift_number
                                    val giftNumber: TextView? = ViewBindings.findChildViewById(view, R.id.tv_char_backpack_item_gift_number)
                                    if (giftNumber != null) {
                                        missingId = R.id.view_exp_time
                                        val expireTime: TextView? = ViewBindings.findChildViewById(view, R.id.view_exp_time)
                                        if (expireTime != null) {
                                            // The children are handed over by position, so this
                                            // argument order must line up with UserCardBinding2's
                                            // constructor.
                                            return UserCardBinding2(root, background, backgroundFrame, labelIcon, giftIcon,
                                                giftGold, giftName, giftNumber, expireTime)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This runs only if some lookup returned null. The message carries the resource name of
        // the id that failed.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun convert(baseHolder: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: LantaRenGiftBean.LantaRenGiftBeanItem.GiftDisplayVO?) {
        // Both casts keep the types that were already declared. The binding cast is the one that
        // fails if the holder came from a different layout.
        val holder = baseHolder as ViewBindingHolder
        val gift = item as LantaRenGiftBean.LantaRenGiftBeanItem.GiftDisplayVO?
        val binding = holder.binding as UserCardBinding2

        // The icon URL is resolved first. A null gift or null icon passes null to loadImage.
        binding.badgeImage.loadImage(gift?.giftIcon?.resolveUrl())
        binding.nameMarquee.text = gift?.giftName
        binding.titleLabel.text = gift?.giftValue
        // Kotlin string templates print null as text, so a missing gift or giftNum shows "Xnull".
        // A count of 3 shows "X3".
        binding.subtitleLabel.text = "X${gift?.giftNum}"
        // Both dividers share one activated flag. With selectedPosition 0, only the first laid-out
        // row is activated.
        binding.dividerTop.isActivated = holder.layoutPosition == selectedPosition
        binding.dividerBottom.isActivated = holder.layoutPosition == selectedPosition

        // The label icon uses its URL unresolved and is set to GONE whenever the URL is null or
        // empty.
        binding.avatarImage.run {
            val url = gift?.giftLabelIcon
            if (!url.isNullOrEmpty()) {
                loadImage(url)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        // This is an exact, case-sensitive match on the string "YES". A null gift, null type or
        // any other value gives false to setGone.
        binding.countLabel.setGone(gift?.isTimeGiftType == "YES")
        // The expiry text is assigned whatever the visibility; a null gift or expireTime gives
        // null text.
        binding.countLabel.text = gift?.expireTime
    }
}
