/*
 * AppBarLayout behaviour that stops moving the app bar during fling (non-touch) nested scrolling.
 * A flag is set on the first non-touch pre-scroll, and from then on every pre-scroll skips the
 * parent handling. Both the start and the stop of a nested scroll clear the flag, so a fresh touch
 * gesture moves the bar normally again.
 */
package com.example.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout

class CustomAppBarBehavior(context: Context?, attrs: AttributeSet?) :
    AppBarLayout.Behavior(context, attrs) {
    private var flingScrolling = false

    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        flingScrolling = false
        return super.onStartNestedScroll(parent, child, directTargetChild, target, axes, type)
    }

    /**
     * 出现惯性滚动后，直到下次嵌套滚动开始或结束前，不再处理预滚动
     */
    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            flingScrolling = true
        }
        // When the parent is skipped, consumed stays untouched, so the scrolling child keeps the
        // whole dy.
        if (!flingScrolling) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        }
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        abl: AppBarLayout,
        target: View,
        type: Int
    ) {
        flingScrolling = false
        super.onStopNestedScroll(coordinatorLayout, abl, target, type)
    }
}
