package com.ss.android.ttvecamera.framework

import android.graphics.Typeface

/** Bold (weight 700, upright) variants of a typeface, for API 28 and above. */
object BoldTypeface {
    fun of(typeface: Typeface?): Typeface = Typeface.create(typeface, 700, false)
}
