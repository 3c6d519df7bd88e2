/*
 * Shows diamond-to-coin exchange options. inflateBinding requires five children and fails with the
 * id of the first one missing. Only the coins text, the diamond text and the background view go
 * into the binding. convert shows the diamond cost with a leading minus and the coin amount it
 * buys.
 */
package com.lantaren.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.widget.GradientTextView
import com.lantaren.widgets.LantaRenStrokeTextView
import databinding.VoiceroomItemDiamondsBinding
import androidx.viewbinding.ViewBindings
import app.model.LantaRenDiamond2CoinsResponse
import androidx.viewbinding.ViewBinding
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

/**
 * Shows one diamond-to-coin option per LantaRenDiamond2CoinsResponse.
 */
class LantaRenDiamondsAdapter : BaseBindingAdapter<LantaRenDiamond2CoinsResponse, ViewBinding>() {

    /**
     * Order of checks: gold icon, diamond icon, coins text, diamond text, background. missingId
     * tracks the current one, so the exception names the first absent child.
     */
    override fun inflateBinding(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.lantaren_item_diamonds, parent, false)
        // id of the child currently looked up, reported if it is missing
        var missingId = R.id.icon_gold_2
        // The two icons are only checked for presence; neither is passed to
        // VoiceroomItemDiamondsBinding.
        if ((ViewBindings.findChildViewById(view, R.id.icon_gold_2) as ImageView?) != null) {
            missingId = R.id.iv_voice_room_diamond
            if ((ViewBindings.findChildViewById(view, R.id.iv_voice_room_diamond) as ImageView?) != null) {
                missingId = R.id.tv_voice_room_coins
                // The coins view must be a GradientTextView and the diamond view a
                // LantaRenStrokeTextView, because of the casts here and below.
                val coins = ViewBindings.findChildViewById(view, R.id.tv_voice_room_coins) as GradientTextView?
                if (coins != null) {
                    missingId = R.id.tv_voice_room_diamond
                    val diamond = ViewBindings.findChildViewById(view, R.id.tv_voice_room_diamond) as LantaRenStrokeTextView?
                    if (diamond != null) {
                        missingId = R.id.viewBg
                        val viewBg = ViewBindings.findChildViewById(view, R.id.viewBg) as View?
                        if (viewBg != null) {
                            return VoiceroomItemDiamondsBinding(view as ConstraintLayout, coins, diamond, viewBg)
                        }
                    }
                }
            }
        }
        // This runs only after a failed lookup, so the message names that child.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The holder is cast to VoiceroomItemDiamondsBinding, which is the type inflateBinding
     * returns.
     */
    override fun convert(helper: RecyclerViewHolder<ViewBinding>, item: LantaRenDiamond2CoinsResponse?) {
        helper as ViewBindingHolder<VoiceroomItemDiamondsBinding>
        val model = item as LantaRenDiamond2CoinsResponse?
        helper.binding.apply {
            // The minus sign is added here. For example, diamondNum 100 is shown as "-100".
            tvLantaRenDiamond.text = "-${model?.diamondNum}"
            tvLantaRenCoins.text = model?.goldNum
        }
    }
}
