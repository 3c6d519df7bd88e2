/*
 * Binds redeemable mall product cards from MallBean items. Each card shows a thumbnail, a
 * gradient-coloured name, and a price taken from the first price entry only. If that entry has a
 * nonzero discount price, the card shows the discounted price in red with the original price shown
 * struck through. Otherwise it shows the plain price in yellow and hides the original-price view.
 */
package com.selrevik.module_main.ui.adapter

import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.ProductItemBinding as RedeemGoodsBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.loadImage
import com.net.retrofit.bean.MallBean
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

class RedeemGoodsAdapter : BaseBindingAdapter<Any?, RedeemGoodsBinding>() {
    override fun inflateBinding(parent: ViewGroup, viewType: Int, inflater: LayoutInflater) =
        RedeemGoodsBinding.bind(
            inflater.inflate(R.layout.module_mine_item_redeem_goods, parent, false)
        )


    override fun convert(helper: RecyclerViewHolder<RedeemGoodsBinding>, item: Any?) {
        helper as ViewBindingHolder<*>
        // The cast allows a null item; every field below is then read through safe calls.
        val itemData = item as MallBean?
        val dataBinding = helper.binding as RedeemGoodsBinding

        dataBinding.ivThumb.loadImage(itemData?.thumbnailUrl)

        val langName = itemData?.langName
        dataBinding.tvName.text = langName
        dataBinding.tvName.setGradientColor(arrayOf("#FFF5E1", "#FFE5B2").asList())

        val gradientColor = arrayOf("#BC4800", "#361700", "#823600").asList()
        dataBinding.tvPrices.setGradientColor(gradientColor)
        // Either branch below replaces this text, so it only matters as the starting value.
        dataBinding.tvPrices.text = itemData?.prices?.firstOrNull()?.price

        val discountPercentage = itemData?.prices?.firstOrNull()?.discountPercentage
        // The discount label appears only when the first price has a non-empty discount string. It
        // is independent of the discount-price check below.
        if (discountPercentage != null && discountPercentage.isNotEmpty()) {
            dataBinding.tvDiscountRate.visibility = View.VISIBLE
            dataBinding.tvDiscountRate.setText(discountPercentage)
        } else {
            dataBinding.tvDiscountRate.visibility = View.GONE
        }

        // Missing items, missing prices and missing discount prices all collapse to 0, which
        // selects the non-discounted layout.
        val discountPrice: Int = itemData?.prices?.firstOrNull()?.discountPrice ?: 0
        if (discountPrice != 0) {
            dataBinding.tvOriginalPrice.visibility = View.VISIBLE
            dataBinding.tvOriginalPrice.text = itemData?.prices?.firstOrNull()?.price.toString()

            dataBinding.tvPrices.text = itemData?.prices?.firstOrNull()?.discountPrice.toString()
            dataBinding.tvPrices.setTextColor(Color.parseColor("#ff2828"))
            // The strike-through flag is OR-ed in, so the other paint flags are kept.
            dataBinding.tvOriginalPrice.paintFlags =
                dataBinding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            dataBinding.tvOriginalPrice.visibility = View.GONE

            dataBinding.tvPrices.text = itemData?.prices?.firstOrNull()?.price?.toString()
            dataBinding.tvPrices.setTextColor(Color.parseColor("#FFF44C"))
        }

    }

}
