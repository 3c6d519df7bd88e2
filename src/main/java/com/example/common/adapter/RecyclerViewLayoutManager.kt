/*
 * A LinearLayoutManager that gives its RecyclerView to a PagerSnapHelper on attach, so scrolling
 * settles with one item snapped in place. The two-argument constructor always lays out forward.
 * Scroll calls reach LinearLayoutManager unchanged, so the snapping comes from the helper alone.
 */
package com.example.common.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * LinearLayoutManager that snaps one item at a time.
 */
class RecyclerViewLayoutManager : LinearLayoutManager {

    constructor(context: Context, orientation: Int) : super(
        context,
        orientation,
        false
    )

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    /**
     * Initialised when the manager is built, after the super call and before any constructor body,
     * so it exists by the first attach.
     */
    private val snapHelper = PagerSnapHelper()

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        snapHelper?.attachToRecyclerView(view)
        // Removing first leaves a single registration when the manager is attached again.
        view?.removeOnChildAttachStateChangeListener(childAttachListener)
        view?.addOnChildAttachStateChangeListener(childAttachListener)
    }

    override fun onScrollStateChanged(state: Int) {
        if (state != RecyclerView.SCROLL_STATE_IDLE) return
        if (snapHelper != null && snapHelper.findSnapView(this) != null) {
            this.getPosition(snapHelper.findSnapView(this)!!)
        }

    }

    private var lastScrollDelta = 0
    private val childAttachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            if (lastScrollDelta >= 0) {
            } else {
            }
        }
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        // Stored before delegating, so it is the requested delta, not the distance actually
        // scrolled; its sign gives the direction.
        lastScrollDelta = dx
        return super.scrollHorizontallyBy(dx, recycler, state)
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        // Same as the horizontal case; whichever axis scrolled last overwrites the value.
        lastScrollDelta = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }

    companion object {
        private const val INITIAL_POSITION = 0
    }
}
