package com.example.common.adapter

import android.view.View
import androidx.viewbinding.ViewBinding as LayoutBinding
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The binding root becomes the item view. The binding is kept so its child views stay reachable.
 */
open class ViewBindingHolder2<DB : LayoutBinding>(val binding: DB) : BaseViewHolder(binding.getRoot()) {

    /**
     * A row inflated from a layout id, whose adapter reads the views by id: the binding is the row
     * itself. The adapters built on a layout id get their holder through this constructor.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(itemView: View) : this(LayoutBinding { itemView } as DB)

    /** Told about actions on the row's views; a null listener ignores them. */
    var onActionListener: OnActionListener? = null

    /** Clicks on these child views go to the adapter's child-click listener. */
    fun addChildClickIds(vararg ids: Int) {
        addOnClickListener(*ids)
    }

    /** The same, under the name some adapters call. */
    fun addClickViewId(vararg ids: Int) = addChildClickIds(*ids)

    interface OnActionListener {
        fun onRecyclerViewAction(holder: ViewBindingHolder2<*>, action: Int, position: Int, item: Any?)
    }
}
