/*
 * Honor wall adapter for head wear. inflateBinding checks the head wear row layout and wraps it in
 * a NameRowBinding. convert shows the thumbnail, the name and the selection state from
 * BaseWallAdapter, in the same way as the gift wall but without a count.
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
import app.ui.binding.NameRowBinding
import app.model.HonorWallHeadWearBean as HeadWearListBean
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

class HeadWearWallAdapter(type: Int) : BaseWallAdapter<HeadWearListBean.HeadWearBean, NameRowBinding>(type) {
    /**
     * Every branch resets background, number visibility and text, since holders are reused for
     * other items.
     */
    override fun convert(helper: RecyclerViewHolder<NameRowBinding>, item: HeadWearListBean.HeadWearBean?) {
        val baseViewHolder = (helper as ViewBindingHolder<*>)
        val binding = baseViewHolder.binding as NameRowBinding
        binding.badgeImage
            .loadCircleImage(item?.thumbnailUrl)
        // A null item leaves the name empty.
        binding.nameText.text = item?.displayName
        val imageOne = binding.avatarImage
        val textView: TextView = binding.subText
        if (selectionMode) {
            textView.setGone(true)
            // Membership and number both use item.message; a null item matches only a null id in
            // selectedIds.
            if (selectedIds.contains(item?.message)) {
                textView.isSelected = true
                imageOne.setImageResource(R.mipmap.bg_honor_wall_gift_item_select)
                // indexOf is 0-based, so the first id picked shows "1".
                textView.text = (selectedIds.indexOf(item?.message) + 1).toString()
            } else {
                textView.isSelected = false
                imageOne.setImageResource(R.mipmap.bg_honor_wall_gift_item_unselect)
                textView.text = ""

            }
        } else {
            // Out of selection mode all rows show the selected background and setGone gets false.
            imageOne.setImageResource(R.mipmap.bg_honor_wall_gift_item_select)
            textView.setGone(false)
        }
    }

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): NameRowBinding {
        // attachToRoot is false, so the row is returned unattached to parent.
        val view = layoutInflater.inflate(R.layout.module_main_item_head_wear_wall, parent, false)
        // Each required child is looked up in turn; the id last tried names the missing one
        var missingId = R.id.iv_bg
        val ivBg = ViewBindings.findChildViewById(view, R.id.iv_bg) as ImageView?
        if (ivBg != null) {
            missingId = R.id.iv_head_wear_pic
            val ivHeadWearPic = ViewBindings.findChildViewById(view, R.id.iv_head_wear_pic) as ImageView?
            if (ivHeadWearPic != null) {
                missingId = R.id.tv_head_wear_name
                val tvHeadWearName = ViewBindings.findChildViewById(view, R.id.tv_head_wear_name) as MarqueeTextView?
                if (tvHeadWearName != null) {
                    missingId = R.id.tv_sort
                    val tvSort = ViewBindings.findChildViewById(view, R.id.tv_sort) as TextView?
                    if (tvSort != null) {
                        // Unlike the gift binding, the root is the fourth argument: background,
                        // picture, number view, root, then name.
                        return NameRowBinding(ivBg, ivHeadWearPic, tvSort, view as ConstraintLayout, tvHeadWearName)
                    }
                }
            }
        }
        // Only a null lookup gets here; missingId still holds the id that failed.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
