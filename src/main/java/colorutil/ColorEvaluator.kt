package colorutil

import androidx.core.graphics.ColorUtils

object ColorEvaluator {
    /** The ARGB colour [fraction] of the way from [startColor] to [endColor]. */
    fun evaluate(fraction: Float, startColor: Int, endColor: Int): Int =
        ColorUtils.blendARGB(startColor, endColor, fraction)
}
