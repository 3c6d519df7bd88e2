/*
 * Takes exactly the height of the system navigation bar, read from window insets, and the full
 * width it is offered. The insets listener is set on creation and on each attach, and cleared on
 * detach. Each insets dispatch stores the bottom inset and asks for a new layout.
 */
package com.example.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * 使用 WindowInsets 动态获取系统导航栏（NavigationBar）高度
 */
class NavigationBarHeightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    
    var navigationBarHeight: Int = 0
    
    init {
        systemUiVisibility = SYSTEM_UI_FLAG_LAYOUT_STABLE or SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        post(::requestNavHeight)
    }
    
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        requestNavHeight()
    }
    
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ViewCompat.setOnApplyWindowInsetsListener(this, null)
    }
    
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height stays 0 until an insets dispatch has run.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), navigationBarHeight)
    }
    
    private fun requestNavHeight() {
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            navigationBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            requestLayout()
            // Insets are returned as received, not consumed.
            insets
        }
        ViewCompat.requestApplyInsets(this)
    }
}
