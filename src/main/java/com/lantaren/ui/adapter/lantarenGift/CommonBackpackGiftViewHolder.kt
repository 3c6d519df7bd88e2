/*
 * Builds and fills one gift cell for the backpack variant of the gift grid. createBinding inflates
 * the item layout and checks each required child in turn, and fails with the name of the first one
 * that is absent. bindData then copies a GiftDisplayVO into the bound views and routes clicks to
 * the adapter's listener. Selection is shown through the activated state of the overlay and root
 * views, compared against the selectedPosition the adapter keeps on each holder.
 */
package com.lantaren.ui.adapter.lantarenGift

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.lantaren.binding.MarqueeItemBinding as CommonBackpackGiftBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.loadImage
import com.example.common.utils.resolveUrl
import com.example.common.utils.ViewUtils.setGone
import com.example.common.widget.MarqueeTextView
import com.net.retrofit.bean.LantaRenGiftBean.LantaRenGiftBeanItem.GiftDisplayVO
import androidx.viewbinding.ViewBindings

/**
 * Its (ViewGroup, Int) constructor matches the signature that
 * LantaRenGiftAdapter.onCreateViewHolder looks up by reflection.
 */
class CommonBackpackGiftViewHolder(parent: ViewGroup, viewType: Int) :
    BaseLantaRenGiftViewHolder<CommonBackpackGiftBinding>(parent, viewType) {

    companion object {
        const val VIEW_TYPE = 0
    }


    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): CommonBackpackGiftBinding {
        val view = inflater.inflate(R.layout.lantaren_item_common_backpack_gift, parent, false)
        // 记录当前查找的控件ID，缺失时用于报错
        var missingId = R.id.cl_common_backpack_item_gift
        // missingId is moved forward before each lookup, so when a step finds null the chain falls
        // through with missingId naming that view; for example, if the icon is absent, the error
        // names iv_common_backpack_item_gift_icon.
        val itemGift: View? = ViewBindings.findChildViewById(view, R.id.cl_common_backpack_item_gift)
        if (itemGift != null) {
            missingId = R.id.img_common_backpack_gift_label
            val giftLabel = ViewBindings.findChildViewById(view, R.id.img_common_backpack_gift_label) as ImageView?
            if (giftLabel != null) {
                missingId = R.id.iv_common_backpack_item_gift_gold
                // The gold image is only checked for presence; it is not passed to the binding.
                if (ViewBindings.findChildViewById(view, R.id.iv_common_backpack_item_gift_gold) as ImageView? != null) {
                    missingId = R.id.iv_common_backpack_item_gift_icon
                    val giftIcon = ViewBindings.findChildViewById(view, R.id.iv_common_backpack_item_gift_icon) as ImageView?
                    if (giftIcon != null) {
                        missingId = R.id.tv_common_backpack_item_gift_gold
                        val giftGold = ViewBindings.findChildViewById(view, R.id.tv_common_backpack_item_gift_gold) as TextView?
                        if (giftGold != null) {
                            missingId = R.id.tv_common_backpack_item_gift_name
                            val giftName = ViewBindings.findChildViewById(view, R.id.tv_common_backpack_item_gift_name) as MarqueeTextView?
                            if (giftName != null) {
                                missingId = R.id.tv_common_backpack_item_gift_number
                                val giftNumber = ViewBindings.findChildViewById(view, R.id.tv_common_backpack_item_gift_number) as TextView?
                                if (giftNumber != null) {
                                    missingId = R.id.view_exp_time
                                    val expTime = ViewBindings.findChildViewById(view, R.id.view_exp_time) as TextView?
                                    if (expTime != null) {
                                        // The root is cast to ConstraintLayout, and the other
                                        // arguments follow the binding constructor's order.
                                        return CommonBackpackGiftBinding(view as ConstraintLayout, itemGift, giftLabel,
                                            giftIcon, giftGold, giftName, giftNumber, expTime)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into a
        // readable name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * With shouldInvertSelection true the overlay is always deactivated; with false it is
     * activated only for the cell at selectedPosition. The adapter calls true and then false, so
     * the false branch decides the final state.
     */
    override fun updateSelection(shouldInvertSelection: Boolean) {
        if (!shouldInvertSelection) {
            binding.overlayView.isActivated =  layoutPosition == selectedPosition
        } else {
            binding.overlayView.isActivated = false
        }
    }

    override fun bindData(vo: GiftDisplayVO?) {
        // giftType is trimmed and compared ignoring case, so " treasure_gift " picks the treasure
        // selector; a null vo or giftType compares as false and gets the plain selector.
        binding.overlayView.setBackgroundResource(
            if (vo?.giftType?.trim().equals("TREASURE_GIFT", ignoreCase =true))
                R.drawable.lantaren_bg_selector_item_treasure_gift
            else
                R.drawable.lantaren_bg_selector_item_gift
        )
        binding.rightIcon.loadImage(vo?.giftIcon?.run { resolveUrl()})
        binding.nameText.text =   vo?.giftName
        // Falls back to "0" when the item has no display value.
        binding.titleText.text =   vo?.giftValueDisplay ?: "0"
        // A giftNum of 3 is shown as "X3".
        binding.timeText.text =  "X" + vo?.giftNum
        // Root and overlay both take the activated state, so their selectors agree with the
        // selection at bind time.
        binding.rootView.run {
            this.isActivated = layoutPosition == selectedPosition
        }
        binding.overlayView.isActivated = layoutPosition == selectedPosition

        val isTimeGiftType = vo?.isTimeGiftType
        // The count text's visibility is driven by whether isTimeGiftType equals the string "YES";
        // any other value, null included, passes false to setGone.
        binding.countText.setGone(isTimeGiftType == "YES")
        binding.countText.text =   vo?.expireTime

         binding.leftIcon.run {
            val giftLabelIcon = vo?.giftLabelIcon
            // The label icon is hidden when there is no item or its URL is null or empty;
            // otherwise the URL is loaded as is, without the resolveUrl step used for the gift
            // icon.
            if (vo == null || giftLabelIcon.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                loadImage(vo.giftLabelIcon)
            }

        }
        // The listener is replaced on every bind, so a click reports the vo from the latest bind;
        // with no adapterClick set, a click does nothing.
        binding.rootView.setOnClickListener {
            adapterClick?.onGiftClick(vo)
        }
    }

}
