/*
 * Shows selectable coin amounts as strings, with one row marked as selected. selectedPosition is
 * the shared state: the click listener writes it and redraws every row, and convert compares it
 * with each row's adapter position to set the selected state on both the row container and its
 * text.
 */
package com.lantaren.ui.adapter.lucky_bag

import androidx.viewbinding.ViewBinding
import databinding.VoiceroomItemLuckyBagCoinNumBinding
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import androidx.viewbinding.ViewBindings

class SendLuckyBagSelectCoinAdapter :
    BaseBindingAdapter<String, ViewBinding>() {
    /**
     * Starts at 0, so the first row is selected before any click; nothing bounds it to the list
     * size.
     */
    var selectedPosition = 0

    init {
        // 点击条目时切换选中项
        setOnItemClickListener { _, _, position ->
            selectedPosition = position
            // Rebinding every row is what clears the selected state from the previously chosen
            // row.
            notifyDataSetChanged()
        }
    }

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater
    ): ViewBinding {
        val view = inflater.inflate(R.layout.lantaren_item_lucky_bag_coin_num, parent, false)
        // 记录当前查找的控件 ID，缺失时用于报错
        var missingId = R.id.lin_num
        val linNum = ViewBindings.findChildViewById(view, R.id.lin_num) as LinearLayout?
        if (linNum != null) {
            missingId = R.id.tv_num
            val tvNum = ViewBindings.findChildViewById(view, R.id.tv_num) as TextView?
            if (tvNum != null) {
                return VoiceroomItemLuckyBagCoinNumBinding(view as FrameLayout, linNum, tvNum)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun convert(
        holder: com.example.common.adapter.ViewBindingHolder2<ViewBinding>,
        item: String?
    ) {
        val h = holder as ViewBindingHolder
        val data = item as String?
        val itemView = h.binding as VoiceroomItemLuckyBagCoinNumBinding
        // The container and the text get the same selected state.
        itemView.linNum.isSelected = selectedPosition == h.absoluteAdapterPosition
        itemView.tvNum.isSelected = selectedPosition == h.absoluteAdapterPosition
        itemView.tvNum.text = data
    }
}
