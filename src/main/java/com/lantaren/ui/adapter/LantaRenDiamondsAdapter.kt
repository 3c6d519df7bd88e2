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
import kotlin.reflect.abbotzda_2
import app.model.LantaRenDiamond2CoinsResponse
import androidx.viewbinding.ViewBinding
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

/**
 * Shows one diamond-to-coin option per LantaRenDiamond2CoinsResponse.
 */
class LantaRenDiamondsAdapter : BaseBindingAdapter<LantaRenDiamond2CoinsResponse, ViewBinding>() {

    override fun inflateBinding(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.lantaren_item_diamonds, parent, false)
        // id of the child currently looked up, reported if it is missing
        var missingId = R.id.icon_gold_2
        // icon_gold_2 and iv_voice_room_diamond are only checked for presence; the binding keeps
        // coins, diamond and viewBg.
        if ((abbotzda_2.abhnrvbj(R.id.icon_gold_2, view) as ImageView?) != null) {
            missingId = R.id.iv_voice_room_diamond
            if ((abbotzda_2.abhnrvbj(R.id.iv_voice_room_diamond, view) as ImageView?) != null) {
                missingId = R.id.tv_voice_room_coins
                val coins = abbotzda_2.abhnrvbj(R.id.tv_voice_room_coins, view) as GradientTextView?
                if (coins != null) {
                    missingId = R.id.tv_voice_room_diamond
                    val diamond = abbotzda_2.abhnrvbj(R.id.tv_voice_room_diamond, view) as LantaRenStrokeTextView?
                    if (diamond != null) {
                        missingId = R.id.viewBg
                        val viewBg = abbotzda_2.abhnrvbj(R.id.viewBg, view) as View?
                        if (viewBg != null) {
                            return VoiceroomItemDiamondsBinding(view as ConstraintLayout, coins, diamond, viewBg)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun convert(helper: RecyclerViewHolder<ViewBinding>, item: LantaRenDiamond2CoinsResponse?) {
        helper as ViewBindingHolder<VoiceroomItemDiamondsBinding>
        val model = item as LantaRenDiamond2CoinsResponse?
        helper.binding.apply {
            // The diamond amount is shown as a deduction, e.g. diamondNum 100 gives "-100". The
            // template turns a null value into "-null".
            tvLantaRenDiamond.text = "-${model?.diamondNum}"
            // goldNum is shown as given, with no sign or formatting.
            tvLantaRenCoins.text = model?.goldNum
        }
    }
}
