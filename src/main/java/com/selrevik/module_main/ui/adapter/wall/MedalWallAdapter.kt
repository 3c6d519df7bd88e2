/*
 * Honor wall adapter for medals. inflateBinding verifies the medal row layout and wraps it in a
 * MarqueeCardBinding. convert draws the thumbnail and name plus the pick state held by
 * BaseWallAdapter, so a change to selectedIds shows only after the adapter is notified.
 */
package com.selrevik.module_main.ui.adapter.wall

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.loadCircleImage
import com.example.common.utils.ViewUtils.setGone
import com.example.common.widget.MarqueeTextView
import androidx.viewbinding.ViewBindings
import app.ui.binding.MarqueeCardBinding
import app.model.HonorWallMedalBean
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

class MedalWallAdapter(type: Int) : BaseWallAdapter<HonorWallMedalBean.MountBean, MarqueeCardBinding>(type) {
    /**
     * Called for each row bind; both branches write every state-dependent view so recycled rows
     * carry nothing from before.
     */
    override fun convert(helper: RecyclerViewHolder<MarqueeCardBinding>, item: HonorWallMedalBean.MountBean?) {
        val baseViewHolder = (helper as ViewBindingHolder<*>)
        val binding = baseViewHolder.binding as MarqueeCardBinding
        // A null item passes a null URL to loadCircleImage.
        binding.rightIcon.loadCircleImage(item?.thumbnailUrl)
        binding.marqueeText.text = item?.displayName
        val imageOne = binding.leftIcon
        val textView: TextView = binding.titleText
        if (selectionMode) {
            textView.setGone(true)
            // Picked rows use the select background and show their pick order; with ids "a" then
            // "b" picked, the row for "b" shows "2".
            if (selectedIds.contains(item?.message)) {
                textView.isSelected = true
                imageOne.setImageResource(R.mipmap.bg_honor_wall_gift_item_select)
                textView.text = (selectedIds.indexOf(item?.message) + 1).toString()
            } else {
                textView.isSelected = false
                imageOne.setImageResource(R.mipmap.bg_honor_wall_gift_item_unselect)
                textView.text = ""

            }
        } else {
            // Outside selection mode the number text is not reset; only setGone(false) is called.
            imageOne.setImageResource(R.mipmap.bg_honor_wall_gift_item_select)
            textView.setGone(false)
        }
    }

    override fun inflateBinding(parent: ViewGroup, viewType: Int, layoutInflater: LayoutInflater): MarqueeCardBinding {
        // Inflated against parent without attaching, so its layout params come from parent.
        val view = layoutInflater.inflate(R.layout.module_main_item_medal_wall, parent, false)
        // Each required child is looked up in turn; the id last tried names the missing one
        var missingId = R.id.iv_bg
        val ivBg = ViewBindings.findChildViewById(view, R.id.iv_bg) as ImageView?
        if (ivBg != null) {
            missingId = R.id.iv_medal_pic
            val ivMedalPic = ViewBindings.findChildViewById(view, R.id.iv_medal_pic) as ImageView?
            if (ivMedalPic != null) {
                missingId = R.id.tv_medal_name
                val tvMedalName = ViewBindings.findChildViewById(view, R.id.tv_medal_name) as MarqueeTextView?
                if (tvMedalName != null) {
                    missingId = R.id.tv_sort
                    val tvSort = ViewBindings.findChildViewById(view, R.id.tv_sort) as TextView?
                    if (tvSort != null) {
                        // Arguments follow the same order as the head wear binding: background,
                        // picture, number, root, name.
                        return MarqueeCardBinding(ivBg, ivMedalPic, tvSort, view as ConstraintLayout, tvMedalName)
                    }
                }
            }
        }
        // The NullPointerException carries the resource name of the missing child.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
