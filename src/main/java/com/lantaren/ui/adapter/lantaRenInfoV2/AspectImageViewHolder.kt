/*
 * Renders an item as a cover image with a caption. createBinding inflates the layout and checks
 * that both required views exist before wrapping them in a binding. The base holder calls
 * createBinding lazily, so the first bindItem triggers inflation.
 */
package com.lantaren.ui.adapter.lantaRenInfoV2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.permission.ui.ClickDispatcher
import app.lantaren.binding.AspectImageItemBinding
import com.emicaluclator.loancalculations.R
import com.example.common.widget.imageView.AspectRatioImageView
import androidx.viewbinding.ViewBindings

class AspectImageViewHolder(
    parent: ViewGroup,
    i: Int
): BaseLantaRenInfoViewHolder<AspectImageItemBinding>(parent, i) {

    companion object {
        const val TYPE_FOUR = 0
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup): ViewBinding {
        val view = inflater.inflate(R.layout.lantaren_info_item_four, group, false)
        // Tracks which view is missing for the error message
        var id = R.id.iv_voice_room_info_four_icon
        val coverImage = ViewBindings.findChildViewById(view, R.id.iv_voice_room_info_four_icon) as AspectRatioImageView?
        if (coverImage != null) {
            id = R.id.tv_voice_room_icon
            val captionText = ViewBindings.findChildViewById(view, R.id.tv_voice_room_icon) as TextView?
            if (captionText != null) {
                return AspectImageItemBinding(view as ConstraintLayout, coverImage, captionText)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // Reached when either lookup returns null; id names the first view that was absent.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bindItem(bean: LantaRenFactory.LantaRenItemBean?) {
        binding.captionText.text = bean?.title
        // A null bean or icon passes 0, which leaves the image empty instead of keeping a recycled
        // holder's earlier picture.
        binding.coverImage.setImageResource(bean?.icon ?: 0)
        // A new dispatcher is built on every bind, so it carries the bean currently shown rather
        // than one from before recycling.
        binding.root.setOnClickListener(ClickDispatcher(8, this, bean))
    }

}
