/*
 * Honor wall adapter for gifts. inflateBinding builds a CharmItemBinding from the gift item layout
 * and fails if a required child is absent. convert fills the icon, name and count, then draws the
 * selection state kept by BaseWallAdapter.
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
import com.example.common.widget.GradientTextView
import com.example.common.widget.MarqueeTextView
import androidx.viewbinding.ViewBindings
import app.ui.binding.CharmItemBinding
import app.model.HonorWallGiftBean
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

class GiftWallAdapter(type: Int) : BaseWallAdapter<HonorWallGiftBean.GiftHonorWallDescGiftVO, CharmItemBinding>(type) {

    /**
     * Runs on each bind, so every branch sets background, visibility and text again instead of
     * keeping values from an earlier item in a reused holder.
     */
    override fun convert(helper: RecyclerViewHolder<CharmItemBinding>, item: HonorWallGiftBean.GiftHonorWallDescGiftVO?) {
        val baseViewHolder = (helper as ViewBindingHolder<*>)
        val binding = baseViewHolder.binding as CharmItemBinding
        binding.imageTwo
            .loadCircleImage(item?.giftIcon)
        binding.marqueeText.text = item?.giftName
        // A null item or count gives the text "xnull"; a count of 5 shows "x5".
        binding.gradientText.text = "x" + item?.giftNum
        val imageOne = binding.imageOne
        val textView: TextView = binding.text
        // setGone gets true in selection mode and false outside it.
        if (selectionMode) {
            textView.setGone(true)
            if (selectedIds.contains(item?.message)) {
                textView.isSelected = true
                imageOne.setImageResource(R.mipmap.bg_honor_wall_gift_item_select)
                // The number is the item's place in selectedIds plus one: the third id picked
                // shows "3".
                textView.text = (selectedIds.indexOf(item?.message) + 1).toString()
            } else {
                textView.isSelected = false
                imageOne.setImageResource(R.mipmap.bg_honor_wall_gift_item_unselect)
                // Unpicked items are cleared so a recycled view shows no stale number.
                textView.text = ""

            }
        } else {
            // Outside selection mode every item uses the selected background; the number text is
            // left as it was.
            imageOne.setImageResource(R.mipmap.bg_honor_wall_gift_item_select)
            textView.setGone(false)
        }
    }

    override fun inflateBinding(
        group: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): CharmItemBinding {
        val view = layoutInflater.inflate(R.layout.module_main_item_gift_wall, group, false)
        // Each required child is looked up in turn; the id last tried names the missing one
        var missingId = R.id.iv_bg
        val ivBg = ViewBindings.findChildViewById(view, R.id.iv_bg) as ImageView?
        if (ivBg != null) {
            missingId = R.id.iv_gift_pic
            val ivGiftPic = ViewBindings.findChildViewById(view, R.id.iv_gift_pic) as ImageView?
            if (ivGiftPic != null) {
                missingId = R.id.tv_gift_name
                val tvGiftName = ViewBindings.findChildViewById(view, R.id.tv_gift_name) as MarqueeTextView?
                if (tvGiftName != null) {
                    missingId = R.id.tv_gift_num
                    val tvGiftNum = ViewBindings.findChildViewById(view, R.id.tv_gift_num) as GradientTextView?
                    if (tvGiftNum != null) {
                        missingId = R.id.tv_sort
                        val tvSort = ViewBindings.findChildViewById(view, R.id.tv_sort) as TextView?
                        if (tvSort != null) {
                            // The constructor takes the root first, then the five children in
                            // lookup order.
                            return CharmItemBinding(view as ConstraintLayout, ivBg, ivGiftPic, tvGiftName, tvGiftNum, tvSort)
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; the exception names the first missing id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
