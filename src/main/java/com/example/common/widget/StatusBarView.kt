/*
 * Draws an empty view whose height is always the status bar height and whose width is the size
 * offered by the parent. The constructor casts its context to Activity to read that height, so it
 * must be inflated with an Activity context.
 */
package com.example.common.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.gyf.immersionbar.ImmersionBar

class StatusBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs) {

    // 将高度定义为 val，并在初始化时计算
    private val statusBarHeight: Int = ImmersionBar.getStatusBarHeight(context as Activity)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 宽度和高度的测量方式

        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), statusBarHeight)

    }

}
