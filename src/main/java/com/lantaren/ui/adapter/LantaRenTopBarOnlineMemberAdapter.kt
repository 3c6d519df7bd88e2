/*
 * Shows a row of online members' avatars from a list of image URL strings. inflateBinding inflates
 * lantaren_item_topbar_online_member and wraps its root and iv_avatar in a SingleImageBinding, and
 * throws if iv_avatar is missing. convert passes each URL through resolveUrl and loads it into
 * that image with a circle crop.
 */
package com.lantaren.ui.adapter

import androidx.viewbinding.ViewBinding

import app.lantaren.binding.SingleImageBinding
import android.view.LayoutInflater
import android.view.View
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

/**
 * 顶部在线人员adapter
 */
class LantaRenTopBarOnlineMemberAdapter() : BaseBindingAdapter<String, ViewBinding>() {

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): androidx.viewbinding.ViewBinding {
        // Inflating with a null parent means the layout root's own layout_ attributes are not
        // turned into layout params here.
        val root: View = layoutInflater.inflate(R.layout.lantaren_item_topbar_online_member, null, false)

        val ivAvatar: ImageView? = ViewBindings.findChildViewById(root, R.id.iv_avatar)
        if (ivAvatar != null) {
            return SingleImageBinding(
                root as ConstraintLayout,
                ivAvatar
            )
        } else {
            throw NullPointerException("Missing required view with ID: " + (root.getResources().getResourceName(R.id.iv_avatar)))
        }
    }

    override fun convert(adapterHolder: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: String?) {
        adapterHolder as ViewBindingHolder<*>
        // The cast keeps the item nullable, so a null entry is passed on to resolveUrl instead of
        // failing here.
        item as String?
        val binding = adapterHolder.binding as SingleImageBinding
        binding.image.loadCircleCropImage(item.resolveUrl())
    }
}
