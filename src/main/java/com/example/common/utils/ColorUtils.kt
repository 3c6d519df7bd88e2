/*
 * Resolves a color resource ID through the given context's resources.
 */
package com.example.common.utils

import android.content.Context

object ColorUtils {
    fun getColor2(textColorId: Int,context:Context): Int {
        return context.resources.getColor(textColorId, null)
    }
}
