/*
 * A RecyclerView that lets touches through to views beneath it when it cannot scroll and the touch
 * misses a visible child. After each layout where its bounds changed, it publishes the on-screen
 * centre points of its children through an RxJava subject. Subscribers get only the lists emitted
 * after they subscribe.
 */
package com.lantaren.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject

class MicRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val locationChangeSubject = PublishSubject.create<ArrayList<IntArray?>>()

    init {
        // Item animations are turned off, so changes apply at once and do not run animations.
        itemAnimator = null
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if ((layoutManager?.canScrollVertically() == true)
            || layoutManager?.canScrollHorizontally() == true
        ) {
            return super.dispatchTouchEvent(ev)
        }
        // Returning false means this view does not consume the gesture, so the touch can go to
        // views underneath.
        ev ?: return false
        val child = findChildViewUnder(ev.x, ev.y)
        if (child?.visibility == VISIBLE) {
            return super.dispatchTouchEvent(ev)
        }
        return false
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // The list is only emitted when this view's own bounds changed. A relayout that only moves
        // children emits nothing.
        if (changed) {
            val list = ArrayList<IntArray?>()
            layoutManager?.apply {
                // List index equals adapter position for positions 0 up to the child count. Each
                // entry is a screen centre, or null when the view is missing, not visible or
                // zero-sized. For example, a 100×80 child at screen (20, 300) gives (70, 340).
                for (pos in 0 until this@MicRecyclerView.childCount) {
                    val view = findViewByPosition(pos)
                    if (view?.visibility == VISIBLE && view.width > 0 && view.height > 0) {
                        val location = IntArray(2)
                        view.getLocationOnScreen(location)
                        location[0] += view.width / 2
                        location[1] += view.height / 2
                        list.add(location)
                    } else {
                        list.add(null)
                    }
                }
                locationChangeSubject.onNext(list)
            }
        }
    }

    fun getLocationChangeCallback(): PublishSubject<ArrayList<IntArray?>> {
        return locationChangeSubject
    }
}
