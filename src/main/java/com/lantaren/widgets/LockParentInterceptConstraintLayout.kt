/*
 * While a touch gesture is active inside this ConstraintLayout, every ancestor up the view
 * hierarchy is told not to intercept it, so scrolling parents cannot take the gesture away. On up
 * or cancel the block is lifted, and the event is then dispatched normally.
 */
package com.lantaren.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class LockParentInterceptConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            // The request is repeated on every move event, so a parent that cleared the flag in
            // between is blocked again. The loop stops where getParent returns null.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                var parent = parent
                while (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true)
                    parent = parent.parent
                }
            }

            // Other actions, such as extra pointers going down, leave the ancestors' state
            // unchanged.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                var parent = parent
                while (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false)
                    parent = parent.parent
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
