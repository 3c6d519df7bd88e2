/*
 * Converts dp to whole pixels by scaling with the display density and adding 0.5 before
 * truncating, so 10 dp at density 1.5 gives 15.
 */
package com.example.common.utils

import android.content.Context

class DisplayUtils {

    companion object {
        fun dpToPx(context: Context, dp: Float): Int {
            val density = context.resources.displayMetrics.density
            return (dp * density + 0.5f).toInt()
        }
    }
}
