package util

/**
 * Small layout sums shared by the banner and effect alignment code.
 */
object LayoutMath {
    /**
     * Where content of [contentSize] units, drawn at [scale], starts inside a view of [viewSize]
     * pixels when centred: the free space divided by [divisor] (2 for centring).
     */
    @JvmStatic
    fun centerOffset(scale: Float, contentSize: Float, viewSize: Float, divisor: Float): Float =
        (viewSize - contentSize * scale) / divisor
}
