/*
 * Produces one row per EmoticonsResponse entry. inflateBinding only confirms that the image child
 * exists, then wraps the root in an EmptyStateBinding. convert casts the item and writes nothing
 * to the row, so each row shows the layout exactly as inflated.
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
import com.net.retrofit.bean.EmoticonsResponse
import app.binding.EmptyStateBinding
import androidx.viewbinding.ViewBindings
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

class EmoticonsParentAdapter :BaseBindingAdapter<EmoticonsResponse, ViewBinding>() {
    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): ViewBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_item_emoticons_parents, parent, false)
        // The image child is not kept; its presence is checked so a layout without it fails at
        // inflation, with its resource name in the message.
        if (ViewBindings.findChildViewById(view, R.id.img_voice_room_emoticons_parent) as ImageView? == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.img_voice_room_emoticons_parent)
            )
        }
        // The root must be a ConstraintLayout; the second argument is passed exactly as written.
        return EmptyStateBinding(view as ConstraintLayout, 9)
    }

    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: EmoticonsResponse?) {
        helper as ViewBindingHolder<*>
        val p = item as EmoticonsResponse?
    }
}
