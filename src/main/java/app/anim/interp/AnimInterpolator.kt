package app.anim.interp

/**
 * Time-driven easing for a gift fly animation: each call reads the clock, so a value depends on
 * when it is asked for.
 */
interface AnimInterpolator {
    fun isFinished(): Boolean

    fun interpolateProgress(from: Float, to: Float): Float

    fun interpolateFloat(from: Float, to: Float): Float

    fun interpolatePosition(fromIntX: Int, fromIntY: Int, toIntX: Int, toIntY: Int, outIntArray: IntArray): IntArray
}
