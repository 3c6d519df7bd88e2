/*
 * Forces the pager to half the screen height, whatever height its parent offers, while reporting
 * the width given by the parent's spec.
 */
package com.lantaren.widgets.pk

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.WindowManager
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.Utils

class LantaRenPkRakingViewPager  : ViewPager {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet? = null) : super(
        context, attrs
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // 获取 ViewPager 的宽度
        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        // 获取屏幕高度
        val windowManager = Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        val screenHeight = windowManager?.let {
                val point = Point()
                it.defaultDisplay.getSize(point)
                point.y
        } ?: -1 // 无法获取时为 -1

        // 设置 ViewPager 的高度占屏幕高度的一半
        val desiredHeight = screenHeight / 2
        // Pages are measured with an exact spec of half the screen height; if the window service
        // is missing, the -1 fallback halves to 0 in integer division.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY))
        // This replaces the size that super computed, so the final size is the spec width and the
        // half-screen height.
        setMeasuredDimension(parentWidth, desiredHeight)
    }
}
