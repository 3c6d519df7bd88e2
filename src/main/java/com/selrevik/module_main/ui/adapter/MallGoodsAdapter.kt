/*
 * Binds a mall goods entry (MallBean) to a grid row with a thumbnail, a name and a price block.
 * The price block shows either a plain price or a discounted price next to a struck-through
 * original price. convert runs for each bound position and casts the untyped holder and item. It
 * fills every view from the first entry of the item's prices list. Rows are recycled, so each
 * check below sets visibility and text colour in both branches, and no visibility or colour from a
 * previous item stays on screen.
 */
package com.selrevik.module_main.ui.adapter

import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.ItemMallGoodsBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.loadImage
import com.example.common.widget.GradientMarqueeVerticalTextView
import com.net.retrofit.bean.MallBean
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

class MallGoodsAdapter : BaseBindingAdapter<Any?, androidx.viewbinding.ViewBinding>() {

    override fun inflateBinding(
        group: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): androidx.viewbinding.ViewBinding {
        // Inflates without attaching to the parent (false) so the RecyclerView can attach the row
        // itself; bind then resolves the child views.
        return ItemMallGoodsBinding.bind(layoutInflater.inflate(R.layout.module_mine_item_mall_goods,group,false))
    }

    override fun convert(helper: RecyclerViewHolder<androidx.viewbinding.ViewBinding>, item: Any?) {
        helper as ViewBindingHolder<*>
        item as MallBean?
        val binding = helper.binding as ItemMallGoodsBinding
        binding.ivThumb.loadImage(item?.thumbnailUrl)
        val langName = item?.langName
        binding.nameText.setText(langName)
        (binding.nameText as GradientMarqueeVerticalTextView).setGradientColor(listOf("#FFF5E1","#FFE5B2"))
        (binding.pricesText as GradientMarqueeVerticalTextView).setGradientColor(listOf("#BC4800","#361700","#823600"))
        val prices = item?.prices
        // Only the first price entry is shown; a null or empty list leaves price null, and every
        // later check then takes its fallback branch.
        val price = prices?.firstOrNull()
        // This text is provisional: both branches of the originalPriceText block below replace it.
        binding.pricesText.setText(price?.price)
        binding.discountRateText.apply {
            if (!price?.discountPercentage.isNullOrEmpty()) {
                visibility = View.VISIBLE
                text = price?.discountPercentage
            } else {
                visibility = View.GONE
            }
        }
        binding.originalPriceText.apply {
            // A null discount counts as 0. For example, discountPrice 80 shows 80 in red with the
            // regular price struck through beside it, while 0 or null shows only the regular price
            // in yellow.
            if ((price?.discountPrice ?: 0) != 0) {
                visibility = View.VISIBLE
                text = price?.price.toString()
                binding.pricesText.setText(price?.discountPrice.toString())
                binding.pricesText.setTextColor(Color.parseColor("#ff2828"))
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                visibility = View.GONE
                binding.pricesText.setText(price?.price?.toString() ?: "")
                binding.pricesText.setTextColor(Color.parseColor("#FFF44C"))
            }
        }
    }
}
