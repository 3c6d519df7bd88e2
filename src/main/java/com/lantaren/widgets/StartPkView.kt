/*
 * A gradient-shadow text view that sets its label from a state flag and shows or hides itself. It
 * stops any running view animation on every update and when detached.
 */
package com.lantaren.widgets

import android.content.Context
import android.util.AttributeSet
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.example.common.widget.GradientShadowTV

class StartPkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : GradientShadowTV(context, attrs, defStyleAttr) {

    fun updatePkState(stateShow: Boolean?, isShow: Boolean) {
        clearAnimation()

        // A null stateShow leaves the current text unchanged; true shows the start string and
        // false the waiting string.
        stateShow?.let {text = if (it) getStringRes(R.string.lantaren_text_start) else getStringRes(R.string.lantaren_text_waiting) }

        when {
            isShow -> if (visibility != VISIBLE) visibility = VISIBLE
            // Hiding uses INVISIBLE, so the view keeps its layout space, and visibility is only
            // set when it actually changes.
            visibility != INVISIBLE -> visibility = INVISIBLE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        clearAnimation()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
