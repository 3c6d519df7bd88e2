/*
 * Turns an upward fling on the notification layout into a dismissal. It checks the gesture, clears
 * every pending post on MsgNotifyView.handler, then runs a slide-up and a fade together for 300 ms
 * each; SlideOutAnimatorListener hides and restores the layout at the end.
 */
package com.selrevik.module_main.ui.dialog

import android.animation.ObjectAnimator
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class SwipeDismissGestureListener(
    private val layout: ConstraintLayout,
) : GestureDetector.SimpleOnGestureListener() {

    private val minDistance = 100
    private val minVelocity = 100

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (e1 == null)
            return false

        // Example of an accepted fling: deltaY -150, deltaX 30 and velocityY -800 pass all four
        // checks. A downward or mostly sideways fling returns false and is left unconsumed.
        val deltaX = e2.x - e1.x
        val deltaY = e2.y - e1.y

        // 判断是否为有效的上滑手势
        if (Math.abs(deltaY) > Math.abs(deltaX)
            && Math.abs(deltaY) > minDistance
            && Math.abs(velocityY) > minVelocity
            && deltaY < 0
        ) {
            MsgNotifyView.handler.removeCallbacksAndMessages(null)
            val originalY = layout.translationY
            val slideUpAnimator = ObjectAnimator.ofFloat(layout, "translationY", originalY, -layout.height.toFloat() - 50f).apply {
                duration = 300
            }
            val fadeOutAnimator = ObjectAnimator.ofFloat(layout, "alpha", 1f, 0f).apply {
                duration = 300
            }

            slideUpAnimator.addListener(SlideOutAnimatorListener(layout, originalY))

            slideUpAnimator.start()
            fadeOutAnimator.start()
            return true
        }
        return false
    }
}
