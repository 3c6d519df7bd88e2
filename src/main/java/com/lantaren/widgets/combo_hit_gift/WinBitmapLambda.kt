/*
 * Draws the resource's win label followed by the formatted count as one line centred on the
 * canvas, sized against 95% of its width.
 */
package com.lantaren.widgets.combo_hit_gift

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.lantaren.utils.GiftRebateUtils
import kotlin.jvm.internal.Lambda

internal class WinBitmapLambda(
    private val resource: CrownOrbFetchResource,
    private val times: Long
) : Lambda<Unit>(3), (Canvas, Paint, Rect) -> Unit {

    override fun invoke(canvas: Canvas, paint: Paint, bounds: Rect) {
        // No separator is added here between the label and the count.
        val text = resource.winLabel + GiftRebateUtils.formatCount(times)
        CrownOrbFetchResource.fitTextSize(text, canvas.width * 0.95f, canvas.height * 0.85f, paint, bounds, 32f, 12f)
        CrownOrbFetchResource.drawShadowedText(canvas, paint, text, canvas.width / 2f, canvas.height / 2f)
    }
}
