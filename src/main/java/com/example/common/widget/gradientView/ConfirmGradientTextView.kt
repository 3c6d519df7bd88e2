/*
 * Fixes a GradientTextView's gradient colors to three entries, the same color at both ends around
 * a different middle one. It also turns the gradient on when the view is created.
 */
package com.example.common.widget.gradientView

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.example.common.widget.GradientTextView

class ConfirmGradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GradientTextView(context, attrs, defStyleAttr) {

    init {
        gradientTextColor.run {
            // Clears any colors already held, so only these three remain.
            clear()
            add(Color.parseColor("#F7CF81"))
            add(Color.parseColor("#FCF2C0"))
            add(Color.parseColor("#F7CF81"))
        }
        // 设置渐变开关
        setShowGradient(true)
    }
}
