/*
 * Plays a looping animation for each level entry in a list. inflateBinding inflates the row
 * layout, finds the animation view and wraps both in a VapAnimHolder. convert then sets an endless
 * loop count on that view and starts playback from the item's asset. Every position is reported as
 * its own view type.
 */
package com.lantaren.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.lantaren.binding.VapAnimHolder
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.widget.vap.VapAnimView
import com.lantaren.bean.LantaRenActLevelBean
import androidx.viewbinding.ViewBindings

class LantaRenActLevelAdapter :
    BaseBindingAdapter<LantaRenActLevelBean, VapAnimHolder>() {
    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater
    ): VapAnimHolder {
        val root = inflater.inflate(
            R.layout.lantaren_item_room_act_dialog_level, parent, false
        )
        // The lookup throws a NullPointerException naming the missing id, so a layout without
        // iv_rocket fails at inflation rather than later at bind time.
        val vap = ViewBindings.findChildViewById(root, R.id.iv_rocket) as VapAnimView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${root.resources.getResourceName(
                    R.id.iv_rocket
                )}"
            )
        return VapAnimHolder(root as ConstraintLayout, vap)
    }

    /**
     * Using the position as the view type gives each row a distinct type, so RecyclerView only
     * reuses a holder for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun convert(helper: ViewBindingHolder<VapAnimHolder>, item: LantaRenActLevelBean) {
        helper.binding.vapAnimView.run {
            // Int.MAX_VALUE as the loop count keeps the animation repeating for as long as the row
            // stays bound.
            setLoop(Int.MAX_VALUE)
            playFromAssets(item.iconId)
        }
    }
}
