/*
 * Recomputes the first colour of a header gradient from where the left icon sits relative to the
 * header layout. Shared int arrays hold window locations, and an IntRef keeps the last applied
 * colour so the drawable changes only when the colour differs. Each run first refreshes the
 * activity's header metrics and does nothing while the header height is not positive.
 */
package com.lantaren.ui.activity.agency

import colorutil.ColorEvaluator
import android.graphics.drawable.GradientDrawable
import kotlin.Unit
import kotlin.jvm.internal.Ref.IntRef

internal class MineBackgroundUpdater(
    private val activity: AgencyRankingActivity,
    private val startLocation: IntArray,
    private val endLocation: IntArray,
    private val startColor: Int,
    private val endColor: Int,
    private val lastColor: IntRef,
    private val background: GradientDrawable
) : Function0<Unit> {
    override fun invoke() {
        val activity = activity
        activity.refreshHeaderMetrics()
        val height = activity.binding.headerLayout.height
        if (height <= 0) {
            return
        }
        val left = activity.binding.iconLeft
        val iconHeight = left.height
        left.getLocationInWindow(startLocation)
        val headerLayout = activity.binding.headerLayout
        headerLayout.getLocationInWindow(endLocation)
        // Blend from the start colour towards the end colour as the icon scrolls over the header.
        val topOff = startLocation[1] + iconHeight - endLocation[1]
        val h = 2f * height
        // With a header height of 100, h is 200. A topOff of 50 gives 0.75, a topOff of 250 clamps
        // to 0, and a negative topOff clamps to 1.
        val progress = (1f - topOff / h).coerceIn(0f, 1f)
        val color = ColorEvaluator.evaluate(progress, startColor, endColor)
        if (color != lastColor.element) {
            background.colors = intArrayOf(color, endColor)
            lastColor.element = color
        }
    }
}
