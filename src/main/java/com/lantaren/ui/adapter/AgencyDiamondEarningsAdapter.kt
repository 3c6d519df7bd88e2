/*
 * Binds one agency diamond-earnings row. inflateBinding requires five child views of the row
 * layout in a fixed order and throws naming the first one not found; the first image is only
 * checked for presence, and the other four go into a ValueItemBinding. convert casts the holder's
 * binding back to ValueItemBinding and writes avatar, nickname, diamond balance and a formatted id
 * into it. Both methods depend on the same binding class, so changing the layout or binding type
 * means changing both.
 */
package com.lantaren.ui.adapter

import androidx.viewbinding.ViewBinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.lantaren.binding.ValueItemBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.getStringRes
import com.example.common.utils.loadDefaultCircleImage as loadCircleImageWithDefault
import com.netease.nimlib.m.ScreenHelpers
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import androidx.viewbinding.ViewBindings
import app.model.AgencyDiamondEarningsBean
import androidx.viewbinding.ViewBinding as ItemViewBinding

class AgencyDiamondEarningsAdapter : BaseBindingAdapter<AgencyDiamondEarningsBean, ViewBinding>() {
    override fun inflateBinding(
        parent: ViewGroup, viewType: Int, layoutInflater: LayoutInflater
    ): ItemViewBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_item_diamond_earnings, parent, false)
        // missingId moves forward before each lookup, so after a failed check it names exactly the
        // view that was not found, for example tv_voice_room_agency_diamond_earnings_id if only
        // that one is absent.
        var missingId = R.id.img_voice_room_agency_diamond_earnings
        if ((ViewBindings.findChildViewById(view, R.id.img_voice_room_agency_diamond_earnings) as ImageView?) != null) {
            missingId = R.id.img_voice_room_agency_diamond_earnings_avatar
            val avatarView =
                ViewBindings.findChildViewById(view, R.id.img_voice_room_agency_diamond_earnings_avatar) as ImageView?
            if (avatarView != null) {
                missingId = R.id.tv_voice_room_agency_diamond_earnings
                val earningsView =
                    ViewBindings.findChildViewById(view, R.id.tv_voice_room_agency_diamond_earnings) as TextView?
                if (earningsView != null) {
                    missingId = R.id.tv_voice_room_agency_diamond_earnings_id
                    val idView =
                        ViewBindings.findChildViewById(view, R.id.tv_voice_room_agency_diamond_earnings_id) as TextView?
                    if (idView != null) {
                        missingId = R.id.tv_voice_room_agency_diamond_earnings_name
                        val nameView =
                            ViewBindings.findChildViewById(view, R.id.tv_voice_room_agency_diamond_earnings_name) as TextView?
                        if (nameView != null) {
                            // The root cast requires the layout's root to be a ConstraintLayout;
                            // the argument order must match the ValueItemBinding constructor.
                            return ValueItemBinding(
                                view as ConstraintLayout, avatarView,
                                earningsView, idView,
                                nameView
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * A null item is not rejected; each field read below is a safe call, so a null bean yields
     * null values for every view.
     */
    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: AgencyDiamondEarningsBean?) {
        val holder = helper as ViewBindingHolder<*>
        val bean = item as AgencyDiamondEarningsBean?
        val binding = holder.binding as ValueItemBinding

        loadCircleImageWithDefault(binding.ivIcon, bean?.avatar)

        // tvValue receives the nickname and tvTitle the diamond balance; a null value is passed
        // straight to setText, which TextView shows as empty text.
        binding.tvValue.text = bean?.nickname

        binding.tvTitle.text = bean?.diamondBalance

        val tvSubtitle = binding.tvSubtitle
        // The id line is built from a string resource format rather than by concatenation, so its
        // wording can be changed in the resources.
        val idFormat = getStringRes(R.string.lantaren_text_id_format)
        // The id is passed as a one-element argument array with a count of 1, together with the
        // format string and the target view; a null bean passes a null id.
        ScreenHelpers.setFormattedText(arrayOf<Any?>(bean?.id), 1, idFormat, tvSubtitle)
    }
}
