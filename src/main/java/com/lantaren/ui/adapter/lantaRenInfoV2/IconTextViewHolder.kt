/*
 * Renders an item as an icon next to text, with horizontal margins that switch sides based on the
 * item's tag. createBinding inflates the layout and checks its views, and the base holder calls it
 * lazily. On each bind, bindItem sets the content, the margins and a click dispatcher.
 */
package com.lantaren.ui.adapter.lantaRenInfoV2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.lantaren.binding.IconRowBinding
import app.permission.ui.ClickDispatcher
import com.emicaluclator.loancalculations.R
import com.example.common.utils.ScreenUtil
import androidx.viewbinding.ViewBindings

class IconTextViewHolder(
    parent: ViewGroup,
    i: Int
): BaseLantaRenInfoViewHolder<IconRowBinding>(parent, i) {

    companion object {
        const val TYPE_TWO = 0
    }

    /**
     * These are converted once per holder and reused on every bind.
     */
    private val startMargin = ScreenUtil.dpToPx(10F)
    private val endMargin = ScreenUtil.dpToPx(7.5F)

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup): ViewBinding {
        val view = inflater.inflate(R.layout.lantaren_info_item_two, group, false)
        // Tracks which view is missing for the error message
        var id = R.id.iv_voice_room_info_two_icon
        val icon = ViewBindings.findChildViewById(view, R.id.iv_voice_room_info_two_icon) as ImageView?
        if (icon != null) {
            id = R.id.tv_voice_room_icon
            val text = ViewBindings.findChildViewById(view, R.id.tv_voice_room_icon) as TextView?
            if (text != null) {
                return IconRowBinding(view as LinearLayout, icon, text)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // Reached when either lookup returns null; id names the first view that was absent.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bindItem(bean: LantaRenFactory.LantaRenItemBean?) {
        binding.text.text = bean?.title
        binding.icon.setImageResource(bean?.icon ?: 0)

        // Throws ClassCastException unless the row's layout params are FrameLayout.LayoutParams.
        val layoutParams = binding.root.layoutParams as FrameLayout.LayoutParams

        // A null bean or any tag other than "start" takes the else branch, e.g. 7.5dp start and
        // 10dp end.
        val isStart = bean?.tag == "start"

        // The larger margin goes on the aligned side
        if (isStart) {
            layoutParams.setMarginStart(startMargin)
            layoutParams.setMarginEnd(endMargin)
        } else {
            layoutParams.setMarginEnd(startMargin)
            layoutParams.setMarginStart(endMargin)
        }

        binding.root.setOnClickListener(ClickDispatcher(9, this, bean))

        // Reassigning the params requests a new layout; changing the margins in place would not do
        // that.
        binding.root.layoutParams = layoutParams
    }

}
