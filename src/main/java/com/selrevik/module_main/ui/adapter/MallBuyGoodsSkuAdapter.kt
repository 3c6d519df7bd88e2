/*
 * Shows price options as single-text rows that give each Price's day count, and marks the one held
 * in selectedPrice. The binding is built by hand from the inflated layout, and convert casts each
 * item to Price?, so the list may hold only Price values or nulls. Setting selectedPrice does not
 * redraw anything by itself; rows show the new choice on their next bind.
 */
package com.selrevik.module_main.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.SingleTextBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.getStringRes
import com.net.retrofit.bean.Price
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

class MallBuyGoodsSkuAdapter : BaseBindingAdapter<Any?, ViewBinding>() {

    /**
     * Convert compares this by reference, so it must be the same instance that is held in the
     * list, not an equal copy.
     */
    var selectedPrice:Price?=null

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater
    ): ViewBinding {
        // The layout is inflated without attaching it to the parent, because the RecyclerView adds
        // the row itself.
        val view = inflater.inflate(R.layout.module_mine_item_mall_buy_goods_sku, parent, false)
        // The SKU text view is required by the binding
        val tvSku = ViewBindings.findChildViewById(view, R.id.tv_sku) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_sku))
        return SingleTextBinding(view as ConstraintLayout, tvSku)
    }

    override fun convert(holder: RecyclerViewHolder<ViewBinding>, item: Any?) {
        holder as ViewBindingHolder<*>
        item as Price?
        val binding = holder.binding as SingleTextBinding
        val format = getStringRes(R.string.text_format_day)
        // The row text is the day format string from resources, filled with the price's day value.
        binding.textView.text = String.format(format, item?.day)
        // This is an identity check, so only the exact selectedPrice instance is selected; when
        // both are null, a null item is also selected.
        binding.textView.isSelected = item === selectedPrice
    }

}
