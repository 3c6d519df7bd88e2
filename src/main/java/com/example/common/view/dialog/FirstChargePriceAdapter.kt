/*
 * Binds first-recharge offers into fixed-width price cells, giving each cell the width the
 * fragment computed. Each cell is drawn selected when its offer is the checked one.
 */
package com.example.common.view.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import databinding.DialogFirstChargePriceItemBinding
import app.model.FirstRechargeResponseItem
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

class FirstChargePriceAdapter(val itemWidth: Int) : BaseBindingAdapter<FirstRechargeResponseItem, ViewBinding>() {
    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater
    ): ViewBinding {
        val rootView: View =
            inflater.inflate(R.layout.dialog_first_charge_price_item, parent, false)
        // The root doubles as itemLayout, so it is passed twice to the binding below.
        val itemLayout: ConstraintLayout = rootView as ConstraintLayout
        val id: Int = R.id.tv_first_charge_item_price
        val priceText = ViewBindings.findChildViewById(rootView, id) as TextView?
        if (priceText == null) {
            val missingId: String = rootView.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        return DialogFirstChargePriceItemBinding(itemLayout, itemLayout, priceText)
    }

    override fun convert(helper: RecyclerViewHolder<ViewBinding>?, item: FirstRechargeResponseItem?) {
        with(helper as ViewBindingHolder<*>){
            val data: FirstRechargeResponseItem? = item as FirstRechargeResponseItem?
            with(binding as DialogFirstChargePriceItemBinding) {
                val params = itemLayout.layoutParams
                // The width is the pixel value from the constructor, so three cells fill the 256dp
                // row set up by the fragment.
                params.width = itemWidth // Set desired width in pixels
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                itemLayout.layoutParams = params
                // A null item or price shows as "$null".
                priceText.text = "$" + data?.price
                // The selected state follows isCheckout and is false when the item is null, so
                // only the checked offer's text is shown selected.
                priceText.isSelected = data?.isCheckout ?: false
            }
        }

    }
}
