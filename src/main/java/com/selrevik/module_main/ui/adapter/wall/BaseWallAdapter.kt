/*
 * Shared selection logic for the honor wall grids. While selectionMode is on, a click toggles an
 * item's message id in selectedIds; otherwise the click reports its position to dismissListener.
 * Subclasses draw each item from selectionMode and selectedIds, and every change is pushed to
 * selectionListener.
 */
package com.selrevik.module_main.ui.adapter.wall

import androidx.viewbinding.ViewBinding
import com.example.common.adapter.BaseBindingAdapter
import app.model.BaseResult

abstract class BaseWallAdapter<T : BaseResult, DB : ViewBinding>(
    @JvmField val type: Int
) : BaseBindingAdapter<T, DB>() {

    var selectionListener: ((selectedSize: Int, isFullSelect: Boolean) -> Unit)? = null

    var dismissListener: ((position: Int) -> Unit)? = null

    @JvmField
    var selectionMode = false

    /** Set by the wall screens whose items can be picked for the owner's wall. */
    @JvmField
    var selectable = false

    /**
     * Ids are kept in the order they were picked; subclasses show index + 1 as each item's number.
     */
    val selectedIds = arrayListOf<String>()

    init {
        setOnItemClickListener { _, _, position ->
            if (selectionMode) {
                val selectedItemIndex = selectedIds.indexOf(data[position].message)
                val hasSelectedItemVO = selectedItemIndex >= 0
                if (hasSelectedItemVO) {
                    selectedIds.removeAt(selectedItemIndex)
                } else {
                    selectedIds.add(data[position].message)
                }
                notifyItemChanged(position)
                selectionListener?.invoke(
                    selectedIds.size,
                    selectedIds.containsAll(data.map { it.message })
                )
            } else {
                dismissListener?.invoke(position)
            }
        }
    }

    fun clearSelection() {
        setSelectionMode(false)
        selectedIds.clear()
        notifyDataSetChanged()
    }

    fun setSelectionMode(isSelectionMode: Boolean) {
        this.selectionMode = isSelectionMode
        // Always reports isFullSelect as true, whatever is selected.
        selectionListener?.invoke(selectedIds.size, true)
    }

    fun selectAll() {
        setSelectionMode(true)
        selectedIds.clear()
        // Only items with a non-null code are taken, ordered by code, so numbering follows code
        // rather than tap order.
        selectedIds.addAll(
            data.filter { it.code != null }
                .sortedWith(ItemComparator())
                .map { it.message }
        )
        notifyDataSetChanged()
    }

    class ItemComparator : Comparator<Any> {
        override fun compare(o1: Any?, o2: Any?): Int {
            o1 as BaseResult
            o2 as BaseResult
            return compareValues(o1.code, o2.code)
        }
    }
}
