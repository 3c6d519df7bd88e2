/*
 * Base for the info list's view holders. Each item view starts as a bare FrameLayout, and its
 * content is inflated only when needed. Subclasses supply createBinding for their own layout and
 * bindItem to fill it. The lazy binding wraps that layout in a shared shell the first time binding
 * is read.
 */
package com.lantaren.ui.adapter.lantaRenInfoV2

import android.app.ActionBar
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.lantaren.binding.LantaRenInfoItemBinding
import com.lantaren.ui.dialog.lantaren.RoomInfoV2Dialog

abstract class BaseLantaRenInfoViewHolder<BD : ViewBinding>(
    parent: ViewGroup,
    i: Int
): RecyclerView.ViewHolder(
    FrameLayout(parent.context).apply {
        layoutParams = ActionBar.LayoutParams(
            ActionBar.LayoutParams.MATCH_PARENT,
            ActionBar.LayoutParams.WRAP_CONTENT
        )
    }
) {

    // The adapter sets this before each bindItem call.
    var dialog: RoomInfoV2Dialog.Callback? = null

    val parentView: ViewGroup = parent

    // Inflates the shared item shell into itemView and puts the child binding's root into its container
    val binding: BD by lazy {
        val inflater = LayoutInflater.from(parentView.context)
        val commonBinding = LantaRenInfoItemBinding.inflate(inflater, itemView as ViewGroup)

        val childInflater = LayoutInflater.from(parentView.context)
        val container = commonBinding.rootView
        val childBinding = createBinding(childInflater, container)
        // Some bindings attach their root while inflating, and adding a view that already has a
        // parent throws IllegalStateException.
        if (childBinding.root.parent == null) {
            container.addView(childBinding.root)
        }

        @Suppress("UNCHECKED_CAST")
        childBinding as BD
    }

    abstract fun createBinding(
        inflater: LayoutInflater,
        group: ViewGroup
    ): ViewBinding

    abstract fun bindItem(bean: LantaRenFactory.LantaRenItemBean?)

}
