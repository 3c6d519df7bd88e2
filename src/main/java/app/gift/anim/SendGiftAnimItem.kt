/*
 * Describes one sprite's move from start to target position, scale and alpha, eased by its
 * interpolator, with opaque alpha by default.
 */
package app.gift.anim

import app.anim.interp.AnimInterpolator

data class SendGiftAnimItem(
    val startX: Int,
    val startY: Int,
    val targetX: Int,
    val targetY: Int,
    val startScale: Float,
    val targetScale: Float,
    val interpolator: AnimInterpolator,
    val startAlpha: Float = 1f,
    val targetAlpha: Float = 1f
) {
    /**
     * Declared in the body, so data-class equality and copy ignore it.
     */
    val location = intArrayOf(0, 0)
}
