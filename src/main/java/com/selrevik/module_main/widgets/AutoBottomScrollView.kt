/*
 * A NestedScrollView that ignores all touch input and only moves itself downwards. Whenever its
 * own size changes, it smooth-scrolls by the gap between the current offset and the lowest
 * reachable offset. autoScroll posts a delayed jump to the bottom.
 */
package com.selrevik.module_main.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView

class AutoBottomScrollView : NestedScrollView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    // 不处理用户触摸，只在尺寸变化时自动滚动
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        false

    override fun onTouchEvent(ev: MotionEvent): Boolean =
        false

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 尺寸变化后平滑滚动到底部
        val content: View = getChildAt(0)
        // Content 300px taller than the view gives maxScroll 300, so at scrollY 100 the scroll
        // below moves 200px down; content shorter than the view gives a negative value and scrolls
        // up.
        val maxScroll: Int = content.height - height
        val diff: Int = maxScroll - scrollY
        // The horizontal part, 0 - scrollX, also brings any sideways offset back to zero.
        smoothScrollBy(0 - scrollX, diff)
    }

    /** Scrolls to the bottom [delayMillis] ms from now, after the content has been laid out. */
    fun autoScroll(delayMillis: Long) {
        postDelayed({ fullScroll(View.FOCUS_DOWN) }, delayMillis)
    }
}
