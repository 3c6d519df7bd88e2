/*
 * Eases values by wall-clock time with deceleration. The first call to any of the four methods
 * starts the clock. After that, each call turns the elapsed milliseconds divided by duration into
 * a progress clamped at 1, then passes it through DecelerateInterpolator.
 */
package app.anim.interp

import android.view.animation.DecelerateInterpolator
import kotlin.math.min

class ElapsedDecelerateInterpolator(val duration: Int = 400) : DecelerateInterpolator(),
    AnimInterpolator {

    /**
     * Zero means not started. No method here resets it, so an instance runs one animation.
     */
    var startTime = 0L
    override fun isFinished(): Boolean {
        if (startTime == 0L) {
            startTime = System.currentTimeMillis()
        }
        // This is a strict comparison: the animation finishes only after more than duration ms,
        // although progress already reaches 1 at exactly duration.
        return System.currentTimeMillis() - startTime > duration
    }

    override fun interpolateProgress(from: Float, to: Float): Float {
        if (startTime == 0L) {
            startTime = System.currentTimeMillis()
        }
        // For example, at 200 ms of the default 400, progress is 0.5, which the default decelerate
        // curve eases to 0.75.
        val progress = min(1f, (System.currentTimeMillis() - startTime) / duration.toFloat())
        val result = from + (to - from) * getInterpolation(progress)
        return result
    }

    override fun interpolateFloat(from: Float, to: Float): Float {
        if (startTime == 0L) {
            startTime = System.currentTimeMillis()
        }
        val progress = min(1f, (System.currentTimeMillis() - startTime) / duration.toFloat())
        val result = from + (to - from) * getInterpolation(progress)
        return result
    }

    override fun interpolatePosition(
        fromIntX: Int,
        fromIntY: Int,
        toIntX: Int,
        toIntY: Int,
        outIntArray: IntArray
    ): IntArray {
        if (startTime == 0L) {
            startTime = System.currentTimeMillis()
        }
        val progress = min(1f, (System.currentTimeMillis() - startTime) / duration.toFloat())
        // toInt truncates the offset toward zero, so each coordinate stays up to a pixel short of
        // the exact eased position.
        outIntArray[0] = fromIntX + ((toIntX - fromIntX) * getInterpolation(progress)).toInt()
        outIntArray[1] = fromIntY + ((toIntY - fromIntY) * getInterpolation(progress)).toInt()
        return outIntArray
    }
}
