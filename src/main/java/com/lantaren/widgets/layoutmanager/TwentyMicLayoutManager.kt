/*
 * Configures a five-span GridLayoutManager with scrolling disabled. While it is attached, it adds
 * side padding, turns off clipToPadding and installs a spacing decoration on its RecyclerView. The
 * view's original padding and clipToPadding are captured on attach and restored on detach, so the
 * two callbacks must stay paired.
 */
package com.lantaren.widgets.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.emicaluclator.loancalculations.R
import app.ui.decoration.LargeGridSpacingDecoration

class TwentyMicLayoutManager(private val context: Context) : GridLayoutManager(context, 5) {
    private val spacingDecoration = LargeGridSpacingDecoration(context)
    private var savedPadding: IntArray? = null
    private var savedClipToPadding: Boolean? = null

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        // Saving only when nothing is stored keeps a repeated attach from recording the
        // already-modified padding as the original.
        if (savedPadding == null) {
            // Save padding & clipToPadding
            savedPadding = intArrayOf(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                view.paddingBottom
            )
            savedClipToPadding = view.clipToPadding
        }

        val sideMarginPx = context.resources.getDimensionPixelSize(R.dimen.sw_7dp)
        // Only left and right padding change; top and bottom keep their current values.
        view.setPadding(sideMarginPx, view.paddingTop, sideMarginPx, view.paddingBottom)
        view.clipToPadding = false
        view.addItemDecoration(spacingDecoration)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        // Remove decoration
        view.removeItemDecoration(spacingDecoration)

        savedPadding?.let {
            view.setPadding(it[0], it[1], it[2], it[3])
        }
        savedClipToPadding?.let {
            view.clipToPadding = it
        }

        // Clear saved state
        savedPadding = null
        savedClipToPadding = null

        super.onDetachedFromWindow(view, recycler)
    }

    override fun canScrollHorizontally() = false
    override fun canScrollVertically() = false
}
