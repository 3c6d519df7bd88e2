package com.example.common.utils.pictureSelector.app

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * Root of the activity card layout (lantaren_item_main_activities); callers use it only as a
 * RelativeLayout.
 */
class RoundPictureRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr)
