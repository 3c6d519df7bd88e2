/*
 * A ConstraintLayout with no behavior beyond its superclass. It only exposes a companion constant,
 * defaultValue, set to zero.
 */
package com.example.common.widget.cpView

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class CpAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val defaultValue = 0
    }
}
