/*
 * Hosts a horizontal pager inside a vertically scrolling parent and settles which of them gets
 * each gesture. At touch down, it blocks ancestors from intercepting. Once the finger moves beyond
 * the touch slop, it decides once per gesture: a mostly horizontal move keeps the block, and a
 * mostly vertical move lifts it so the parent can scroll. Up or cancel always lifts the block.
 */
package com.lantaren.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

class RecommendCountryPagerHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var isDragging = false

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                isDragging = false
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                // Only the first move that passes the slop decides. For example, with a slop of
                // 16, a move of dx 20 and dy 10 keeps the claim, while dx 5 and dy 30 releases it.
                // Equal distances count as horizontal.
                if (!isDragging) {
                    val dx = abs(ev.x - downX)
                    val dy = abs(ev.y - downY)
                    if (dx > touchSlop || dy > touchSlop) {
                        isDragging = true
                        parent.requestDisallowInterceptTouchEvent(dx >= dy)
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
                isDragging = false
            }
        }
        // The tracking never consumes events itself, so the children always receive the full
        // gesture.
        return super.dispatchTouchEvent(ev)
    }
}
