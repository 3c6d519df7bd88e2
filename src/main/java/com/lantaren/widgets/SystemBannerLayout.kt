/*
 * An aspect-ratio layout that lets the canStartTouch callback decide whether a touch gesture may
 * begin.
 */
package com.lantaren.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.example.common.widget.constraintLayout.AspectRatioConstraintLayout

class SystemBannerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AspectRatioConstraintLayout(context, attrs, defStyle) {

    var canStartTouch: (() -> Boolean)? = null

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked; returning false refuses the gesture, so the rest of it is
        // not delivered here. A null callback lets all touches through.
        if (event.actionMasked == MotionEvent.ACTION_DOWN && canStartTouch?.invoke() == false) return false
        return super.dispatchTouchEvent(event)
    }
}
