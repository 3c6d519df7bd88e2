/*
 * Binds one VIP price option: the day count with a localized day label, a selected state that also
 * hides the background view, and the first channel's price.
 */
package com.example.common.view.dialog

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.example.module_net.response.PriceListBean
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

class VipPriceAdapter : BaseQuickAdapter<PriceListBean, RecyclerViewHolder<*>>(R.layout.item_vip_price) {
    override fun convert(helper: RecyclerViewHolder<*>, item: PriceListBean?) {
        val clVipPrice = helper.getView<ConstraintLayout>(R.id.clVipPrice)
        val viewVipBg = helper.getView<View>(R.id.viewVipBg)
        val tvTag = helper.getView<TextView>(R.id.tvTag)
        val tvTime = helper.getView<TextView>(R.id.tvTime)
        val tvPrice = helper.getView<TextView>(R.id.tvPrice)
        // A null item renders as "null" followed by the day text, since string templates print
        // null that way.
        tvTime.text = "${item?.time}${getStringRes(R.string.text_day)}"
        clVipPrice.isSelected = item?.isCheckout == true
        if (item?.isCheckout == true){
            viewVipBg.visibility = View.GONE
        }else{
            viewVipBg.visibility = View.VISIBLE
        }
        // The price is set only when there is at least one channel whose first entry has a
        // non-null price, e.g. symbol "₹" and money 99 show "₹99"; otherwise tvPrice keeps its
        // previous text.
        if ((item?.channel?.size?:0)>0){
            item?.channel?.get(0)?.let {
                it.price?.let { price ->
                    tvPrice.text = "${price.symbol}${price.money}"
                }
            }
        }
    }

}
