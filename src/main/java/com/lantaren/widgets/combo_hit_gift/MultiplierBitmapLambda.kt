/*
 * Draws a two-line multiplier badge centred on the canvas: the resource's multiplier label above,
 * and "x" plus the multiplier below, each sized against 95% of the canvas width.
 */
package com.lantaren.widgets.combo_hit_gift

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import kotlin.jvm.internal.Lambda

internal class MultiplierBitmapLambda(
    private val resource: CrownOrbFetchResource,
    private val multiplier: Int
) : Lambda<Unit>(3), (Canvas, Paint, Rect) -> Unit {

    override fun invoke(canvas: Canvas, paint: Paint, bounds: Rect) {
        val cx = canvas.width / 2f
        // On a 200-px-tall canvas, cy is 80, the label goes at y 56 and the number at y 144.
        val cy = canvas.height * 0.4f
        CrownOrbFetchResource.fitTextSize(resource.multiplierLabel, canvas.width * 0.95f, cy, paint, bounds, 14f, 12f)
        CrownOrbFetchResource.drawShadowedText(canvas, paint, resource.multiplierLabel, cx, canvas.height * 0.28f)
        val text = "x$multiplier"
        CrownOrbFetchResource.fitTextSize(text, canvas.width * 0.95f, cy, paint, bounds, 24f, 16f)
        CrownOrbFetchResource.drawShadowedText(canvas, paint, text, cx, canvas.height * 0.72f)
    }
}
