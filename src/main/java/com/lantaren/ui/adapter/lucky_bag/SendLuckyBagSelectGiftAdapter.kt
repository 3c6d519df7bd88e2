/*
 * Shows the gifts offered for a lucky bag as a single-choice list of icon and price. As in the
 * coin picker, the item click listener writes selectedPosition and convert reads it to mark the
 * chosen row's gift frame. getSelectedItem reads the same index back out of the adapter's data
 * list, so callers can fetch the chosen gift.
 */
package com.lantaren.ui.adapter.lucky_bag

import androidx.viewbinding.ViewBinding
import databinding.VoiceroomItemLuckyBagSelectGiftBinding
import app.model.SendLuckyBagPageInfo
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.loadImage as loadImageOrNull
import androidx.viewbinding.ViewBindings

class SendLuckyBagSelectGiftAdapter :
    BaseBindingAdapter<SendLuckyBagPageInfo.GiftLuckyBagInfoVO.LuckyBagGiftVO, ViewBinding>() {
    var selectListener: (() -> kotlin.Unit)? = null
    /**
     * At 0 the first gift counts as chosen until a row is clicked.
     */
    var selectedPosition = 0

    init {
        // 点击条目时切换选中项
        setOnItemClickListener { _, _, position ->
            selectedPosition = position
            // The full redraw makes the previously chosen row drop its selected state.
            notifyDataSetChanged()
        }
    }

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater
    ): ViewBinding {
        val view = inflater.inflate(R.layout.lantaren_item_lucky_bag_select_gift, parent, false)
        // 记录当前查找的控件 ID，缺失时用于报错
        var missingId = R.id.fl_gift
        val flGift = ViewBindings.findChildViewById(view, R.id.fl_gift) as FrameLayout?
        if (flGift != null) {
            missingId = R.id.iv_gift
            val ivGift = ViewBindings.findChildViewById(view, R.id.iv_gift) as ImageView?
            if (ivGift != null) {
                missingId = R.id.tv_prices
                val tvPrices = ViewBindings.findChildViewById(view, R.id.tv_prices) as TextView?
                if (tvPrices != null) {
                    // The root is cast to ConstraintLayout, so another root type fails with a
                    // ClassCastException here.
                    return VoiceroomItemLuckyBagSelectGiftBinding(view as ConstraintLayout, flGift, ivGift, tvPrices)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun getSelectedItem(): SendLuckyBagPageInfo.GiftLuckyBagInfoVO.LuckyBagGiftVO? {
        // getOrNull returns null when the list is empty or the index lies past its end, for
        // example after the data is replaced by a shorter list.
        return data.getOrNull(selectedPosition) as SendLuckyBagPageInfo.GiftLuckyBagInfoVO.LuckyBagGiftVO?
    }

    override fun convert(
        holder: com.example.common.adapter.ViewBindingHolder2<ViewBinding>,
        item: SendLuckyBagPageInfo.GiftLuckyBagInfoVO.LuckyBagGiftVO?
    ) {
        val h = holder as ViewBindingHolder
        // This local data shadows the adapter's data list inside convert.
        val data =
            item as SendLuckyBagPageInfo.GiftLuckyBagInfoVO.LuckyBagGiftVO?
        val itemView = h.binding as VoiceroomItemLuckyBagSelectGiftBinding
        itemView.tvPrices.text = data?.giftValue
        itemView.ivGift.loadImageOrNull(data?.giftIcon)
        // Only the frame carries the selected state; image and price are bound the same way on
        // every row.
        itemView.flGift.isSelected = selectedPosition == h.absoluteAdapterPosition
    }
}
