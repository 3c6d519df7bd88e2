/*
 * Adapter that lists number strings with a single selected row. Each row inflates a layout that
 * must contain a text view, then shows its string and is marked selected when its position equals
 * selectedPosition. A click updates selectedPosition and then rebinds every row.
 */
package com.lantaren.ui.adapter.lucky_bag

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import app.lantaren.binding.FrameTextHolder
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import androidx.viewbinding.ViewBindings

class SendLuckyBagSelectNumAdapter : BaseBindingAdapter<String, ViewBinding>() {
    
    init {
        // 点击条目时更新选中位置
        setOnItemClickListener { _, _, position ->
            selectedPosition = position
            // Rebinds every row, so the row that was selected before also clears its selected
            // state.
            notifyDataSetChanged()
        }
    }
    
    /**
     * Starts at 0, so the first row shows as selected before any click; a value past the last item
     * matches no row.
     */
    var selectedPosition = 0
    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater,
    ): ViewBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_item_lucky_bag_num, parent, false)
        // If the layout lacks this id, inflation fails at once, with the resource name in the
        // message, rather than at bind time.
        val numText = ViewBindings.findChildViewById(view, R.id.tv_num) as TextView?
        if (numText == null) {
            val resourceName = view.resources.getResourceName(R.id.tv_num)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        return FrameTextHolder(view as FrameLayout, numText)
    }
    
    override fun convert(viewHolder: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: String?) {
        viewHolder as ViewBindingHolder<*>
        item as String?
        val binding = viewHolder.binding as FrameTextHolder
        // Selection is matched by position: after a click on row 2, only the holder whose
        // absoluteAdapterPosition is 2 gets isSelected set to true.
        val isSelect = selectedPosition == viewHolder.absoluteAdapterPosition
        binding.label.apply {
            isSelected = isSelect
            text = item
        }
    }
}
