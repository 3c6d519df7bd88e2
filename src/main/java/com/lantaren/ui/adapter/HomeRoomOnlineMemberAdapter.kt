/*
 * Shows one circular image per online member. Items are typed Any?, but convert requires each to
 * be a String URL. inflateBinding checks for the single iv_avatar child and wraps it with the root
 * in an ImageItemBinding.
 */
package com.lantaren.ui.adapter

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.loadCircleCropImage
import com.example.common.utils.resolveUrl
import androidx.viewbinding.ViewBindings
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder
import app.lantaren.binding.ImageItemBinding

class HomeRoomOnlineMemberAdapter :BaseBindingAdapter<Any?, ViewBinding>() {

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): ViewBinding {
        // Inflated with a null parent, so the root's layout_ attributes get no parent LayoutParams
        // here; the RecyclerView supplies defaults when it attaches the view.
        val view = layoutInflater.inflate(R.layout.home_room_item_online_member, null, false)
        val avatar = ViewBindings.findChildViewById(view, R.id.iv_avatar) as ImageView?
        if (avatar == null) {
            // The row cannot be built without its image view, so inflation fails with its resource
            // name.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_avatar))
        }
        return ImageItemBinding(view as ConstraintLayout, avatar)
    }

    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: Any?) {
        helper as ViewBindingHolder<*>
        // Hard cast: a null or non-String item throws here.
        val p = item as String
        val binding = helper.binding as ImageItemBinding
        val imageView = binding.iconView
        // The URL passes through resolveUrl before the circle-cropped load.
        imageView.loadCircleCropImage(p.resolveUrl())
    }
}
