package com.example.common.utils

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Touch listener that TouchListenerUtils puts on a banner and on the RecyclerView and ViewPager2
 * inside it: while a finger is down the parents may not take the gesture over, so the banner keeps
 * its own swipes inside a scrolling page. The touch itself is left to the view.
 */
class GiftReceiver : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> v.parent?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.parent?.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }
}
