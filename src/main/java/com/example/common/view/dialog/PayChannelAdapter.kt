/*
 * Fills each payment channel row from a ChannelBean, using views looked up by id in the item
 * layout. The row shows the channel icon, price, currency symbol, discount text and display name.
 */
package com.example.common.view.dialog

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.utils.loadImage
import com.example.module_net.response.ChannelBean
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

class PayChannelAdapter :
    BaseQuickAdapter<ChannelBean, RecyclerViewHolder<*>>(R.layout.dialog_paychannel_item) {

    override fun convert(helper: RecyclerViewHolder<*>, item: ChannelBean) {
        helper.getView<ImageView>(R.id.imgPaymentIcon)?.apply {
            loadImage(item.channel?.icon)
        }
        val tvPrice = helper.getView<TextView>(R.id.tvPrice)
        val tvDiscounts = helper.getView<TextView>(R.id.tvDiscounts)
        val tvCurrency = helper.getView<TextView>(R.id.tvCurrency)
        val tvDisplayName = helper.getView<TextView>(R.id.tvDisplayName)
        // If price or money is null, Kotlin's nullable toString turns it into the literal text
        // "null"; the other fields are assigned as they are.
        tvPrice.text = item.price?.money.toString()
        tvCurrency.text = item.price?.symbol
        tvDiscounts.text = item.channel?.discountText
        tvDisplayName.text = item.channel?.displayName
    }
}
