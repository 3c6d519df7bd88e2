/*
 * Lists recharge price options, with an optional first-charge header row before them. Whether the
 * header exists is read again from UserBean.getUserBean()?.getHasFirstCharge() on each call to
 * getItemCount, getItemViewType and convert, and while it is true every price row sits one
 * position below its data index. These three methods must agree on the flag, so a change to it
 * needs a full refresh of the adapter. A tap on the header calls onItemClick, and a tap on a price
 * row calls the inherited onItemClickListener with the data index.
 */
package com.lantaren.ui.adapter

import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.widget.GradientTextView
import com.example.module_net.response.PriceListBean
import com.example.module_net.response.UserBean
import com.lantaren.widgets.LantaRenStrokeTextView
import databinding.VoiceroomItemRechargePriceBinding
import itembinding.VoiceroomItemRechargeExtraImageBinding
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class RechargePriceAdapter : BaseBindingAdapter<PriceListBean, ViewBinding>() {

    companion object {
        /**
         * Price rows use view type 1, which getItemViewType returns for every row except the
         * header.
         */
        const val TYPE_HEADER = 0
    }

    /**
     * This is called when the header row is tapped; while it is null, a tap does nothing.
     */
    var onItemClick: (() -> Unit)? = null

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater,
    ): ViewBinding {
        // In the header layout, only the background view is kept in the binding; the other four
        // children are checked for presence only.
        if (viewType == TYPE_HEADER) {
            val view = layoutInflater.inflate(R.layout.lantaren_item_recharge_extra_image, parent, false)
            // Looks up each required child view; the id of the first missing one is reported.
            var missingId = R.id.background
            val background = ViewBindings.findChildViewById<View>(view, R.id.background)
            if (background != null) {
                missingId = R.id.iv_bottom_bg
                if ((ViewBindings.findChildViewById(view, R.id.iv_bottom_bg) as ImageView?) != null) {
                    missingId = R.id.iv_wallet_first_recharge
                    if ((ViewBindings.findChildViewById(view, R.id.iv_wallet_first_recharge) as ImageView?) != null) {
                        missingId = R.id.tv_title
                        if ((ViewBindings.findChildViewById(view, R.id.tv_title) as LantaRenStrokeTextView?) != null) {
                            missingId = R.id.viewBg
                            if ((ViewBindings.findChildViewById(view, R.id.viewBg) as ImageView?) != null) {
                                return VoiceroomItemRechargeExtraImageBinding(view as ConstraintLayout, background)
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // In the price layout, imgGold must exist but is not stored in the binding.
        val view = layoutInflater.inflate(R.layout.lantaren_item_recharge_price, parent, false)
        var missingId = R.id.imgGold
        if ((ViewBindings.findChildViewById(view, R.id.imgGold) as ImageView?) != null) {
            missingId = R.id.tvGold
            val tvGold = ViewBindings.findChildViewById(view, R.id.tvGold) as GradientTextView?
            if (tvGold != null) {
                missingId = R.id.tvPrice
                val tvPrice = ViewBindings.findChildViewById(view, R.id.tvPrice) as LantaRenStrokeTextView?
                if (tvPrice != null) {
                    missingId = R.id.viewBg
                    val viewBg = ViewBindings.findChildViewById<View>(view, R.id.viewBg)
                    if (viewBg != null) {
                        return VoiceroomItemRechargePriceBinding(view as ConstraintLayout, tvGold, tvPrice, viewBg)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun convert(
        helper: ViewBindingHolder<ViewBinding>,
        item: PriceListBean?,
    ) {
        // adapterPosition can be -1 while the row is being removed; getItemViewType then returns
        // 1, and the range check below drops the bind.
        val position = helper.adapterPosition
        when (getItemViewType(position)) {
            TYPE_HEADER -> {
                helper.itemView.setOnClickListener {
                    onItemClick?.invoke()
                }
            }

            else -> {
                // The first-charge header shifts the price items down by one.
                val dataPosition = if (UserBean.getUserBean()?.getHasFirstCharge() == true) position - 1 else position
                // For example, with the flag on and three prices, positions 1 to 3 map to data 0
                // to 2, and an index outside the data returns without binding.
                if (dataPosition >= data.size || dataPosition < 0) return
                val priceBean = data[dataPosition] ?: return
                val binding = helper.binding as VoiceroomItemRechargePriceBinding

                val showGold = priceBean.gold.toString()
                binding.tvGold.setText(showGold)

                // A missing showPrice is shown as "$0.00", and "4.99" becomes "$4.99".
                val showPrice = priceBean.showPrice ?: "0.00"
                val showCurrencySymbol = "$" + showPrice
                binding.tvPrice.setText(showCurrencySymbol)

                // The listener gets dataPosition, not the adapter position, so it can index data
                // directly even when the header is present.
                helper.itemView.setOnClickListener {
                    onItemClickListener?.onItemClick(this, it, dataPosition)
                }
            }
        }
    }

    /**
     * For example, five prices with the first-charge flag on give six rows.
     */
    override fun getItemCount(): Int {
        return if (UserBean.getUserBean()?.getHasFirstCharge() == true) {
            data.size + 1
        } else {
            data.size
        }
    }

    /**
     * Only position 0 is the header, and only while the flag is true.
     */
    override fun getItemViewType(position: Int): Int {
        return if (UserBean.getUserBean()?.getHasFirstCharge() == true && position == 0) {
            TYPE_HEADER
        } else {
            1
        }
    }
}
