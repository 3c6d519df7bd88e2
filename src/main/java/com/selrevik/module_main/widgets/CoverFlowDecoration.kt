/*
 * Applies a cover-flow effect to a RecyclerView's visible children on every draw pass. Each
 * child's horizontal distance from the parent's centre is measured in slot units (itemWidth +
 * gap). calculateAnimationValues maps that distance through five-point curves, flat plateaus
 * joined by linear ramps, to a scale and an X and Y translation, which onDrawOver writes onto the
 * child view's own properties instead of drawing on the canvas. When a child sits exactly on an
 * outer plateau scale, its inner icon view is also rescaled and shifted to fit the card's padded
 * area; at any other scale the icon's transform is reset.
 */
package com.selrevik.module_main.widgets

import android.graphics.Canvas
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.ScreenUtil

class CoverFlowDecoration : RecyclerView.ItemDecoration() {

    /**
     * Slot width; together with gap it forms the unit that turns pixel distance into the "格数" used
     * by every curve.
     */
    private val itemWidth = BaseApplication.mContext.resources.getDimension(R.dimen.sw_80dp)

    private val lineW = BaseApplication.mContext.resources.getDimension(R.dimen.sw_8dp)

    private val gap = BaseApplication.mContext.resources.getDimension(R.dimen.sw_12dp)

    /**
     * Peak vertical offset; the centred card is moved down by this, and its neighbours by this
     * minus lineW.
     */
    private val heightlineH = BaseApplication.mContext.resources.getDimension(R.dimen.sw_30dp)

    // Icon设计尺寸
    private val iconSize = BaseApplication.mContext.resources.getDimension(R.dimen.sw_55dp)

    private val iconMargin = BaseApplication.mContext.resources.getDimension(R.dimen.sw_10dp)

    // 小卡片左右留白（px）
    private val smallPaddingX = ScreenUtil.dpToPx(6f).toFloat()

    // 小卡片商城icon上下位置(px)
    private val smallPaddingY = ScreenUtil.dpToPx(9f).toFloat()

    // 大卡片左右留白（px）
    private val largePaddingX = ScreenUtil.dpToPx(10f).toFloat()

    private val largePaddingY = ScreenUtil.dpToPx(14f).toFloat()

    /**
     * interpolate is linear: fraction 0 gives start and 1 gives end, so interpolate(0.5f, 0.75f,
     * 0.5f) = 0.625f.
     */
    companion object {
        // 封装一个插值器工具函数
        private fun interpolate(start: Float, end: Float, fraction: Float): Float =
            start + (end - start) * fraction
    }

    // 为每个参数独立定义曲线数列
    private val scaleCurve = floatArrayOf(0.5f, 0.75f, 1.425f, 0.75f, 0.5f)
    /**
     * Must be declared after heightlineH and lineW, because property initializers run in order and
     * would read 0 otherwise; the values are in pixels.
     */
    private val translationYCurve = floatArrayOf(
        0f, heightlineH - lineW, heightlineH, heightlineH - lineW, 0f
    )
    /**
     * Edge slots shift by +gap at index 0 and -gap at index 4, and the neighbour slots by -gap and
     * +gap; the centre slot does not move.
     */
    private val translationXCurve = floatArrayOf(gap, -gap, 0f, gap, -gap)
    /**
     * Recomputed for every child on each draw, so the transforms follow scrolling without any
     * scroll listener.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val centerX = parent.width / 2f

        parent.children.forEach { child ->
            child.pivotX = child.width / 2f
            // A centred pivot makes scaling grow or shrink the card symmetrically, so its centre
            // stays where the layout placed it.
            child.pivotY = child.height / 2f

            val childCenterX = child.left + child.width / 2f
            // Example: parent 1000px wide gives centreX 500; with itemWidth 240px and gap 36px, a
            // child centred at 776px gives (776 - 500) / 276 = 1.0, the right neighbour plateau.
            val relativeX = (childCenterX - centerX) / (itemWidth + gap)    // 距离中心点距离的 “格数”

            // 动画参数
            val (scale, translationY, translationX, alpha) = calculateAnimationValues(relativeX)

            child.scaleX = scale
            child.scaleY = scale
            child.translationY = translationY
            child.translationX = translationX

            // findViewById returns null when the item layout has no such view; then only the card
            // transform is applied.
            val view = child.findViewById<View>(R.id.iv_mall_item_icon)
            if (view != null) {

                // iw is itemWidth scaled by 118/114 and is used only in the dy calculation below.
                val iw = 118f * itemWidth / 114f
                // The floats are compared exactly, so only children whose scale came straight from
                // scaleCurve[0]/[4] (0.5) or [1]/[3] (0.75) match; ramp values and the centre
                // scale 1.425 fall to else.
                val (scaleValue, translationValue) = when (scale) {
                    scaleCurve[0] -> Pair(
                        smallPaddingX,
                        smallPaddingY,
                    )

                    scaleCurve[1] -> Pair(
                        largePaddingX,
                        largePaddingY,
                    )

                    else -> {
                        view.scaleX = 1f
                        view.scaleY = 1f
                        view.translationX = 0f
                        view.translationY = 0f
                        // return@forEach only skips the rest of this child; the loop continues
                        // with the next child.
                        return@forEach
                    }
                }

                val px = scaleValue
                val py = translationValue
                // px is in screen pixels but the icon lives inside the scaled child, so dividing
                // by scale converts it to unscaled units; with scale 0.5 and px 6dp, 12dp is
                // removed on each side.
                val iconImgVisibleW =
                    (itemWidth - 2 * px / scale)  // icon框的可视宽度 (不包含左右padding)
                // Example: itemWidth 80dp, scale 0.5, px 6dp gives a visible width of 80 - 24 =
                // 56dp, so sx = 56 / 55 ≈ 1.018.
                val sx = iconImgVisibleW / iconSize // icon本身应该缩减的大小
                val dx = 0f // 横向方向不用调整
                // icon纵向偏移量
                val dy =
                    (iw - iconMargin - iconSize - py / scale - (iconImgVisibleW - iconSize) / 2)
                view.scaleX = sx
                // scaleY reuses sx so the icon keeps its aspect ratio.
                view.scaleY = sx
                view.translationX = dx
                // dy also divides py by scale and subtracts half the width change, so the icon
                // shifts by the amount its scaling added or removed on each side.
                view.translationY = dy
            }
        }
    }


    /**
     * Declared as a data class so its component functions allow the four-value destructuring in
     * onDrawOver.
     */
    private data class Quadruple<out A, out B, out C, out D>(
        val first: A,
        val second: B,
        val third: C,
        val fourth: D
    )

    /**
     * All four outputs share one layout: plateaus at |x| ≤ 0.3, 0.7 ≤ |x| ≤ 1.3 and |x| > 1.7,
     * joined by ramps 0.4 wide; plateau branches are tested first, so shared boundaries such as
     * -1.3 take the plateau value. Example: x = -0.5 gives fraction (−0.5 + 0.7) / 0.4 = 0.5 and
     * scale interpolate(0.75, 1.425, 0.5) = 1.0875.
     */
    private fun calculateAnimationValues(x: Float): Quadruple<Float, Float, Float, Float> {
        /**
         * baseW is the alpha used at the outer edges, below the 0.8 for neighbours and 1.0 for the
         * centre.
         */
        val baseW = 0.6f
        val scale = when {
            x < -1.7 -> scaleCurve[0]    // 处于前边边缘位置
            x in -1.3..-0.7 -> scaleCurve[1]     // 处于第一个
            x in -0.3..0.3 -> scaleCurve[2]      // 处于中间
            x in 0.7..1.3 -> scaleCurve[3]      // 处于第三个
            x > 1.7 -> scaleCurve[4]                 // 后边边缘
            x in -1.7..-1.3 -> interpolate(
                scaleCurve[0],
                scaleCurve[1],
                (x.toFloat() + 1.7f) / 0.4f
            )

            x in -0.7..-0.3 -> interpolate(
                scaleCurve[1],
                scaleCurve[2],
                (x.toFloat() + 0.7f) / 0.4f
            )

            x in 0.3..0.7 -> interpolate(scaleCurve[2], scaleCurve[3], (x.toFloat() - 0.3f) / 0.4f)
            x in 1.3..1.7 -> interpolate(
                scaleCurve[3],
                scaleCurve[4],
                (x.toFloat() - 1.3f) / 0.4f
            )

            else -> scaleCurve[2]
        }
        /**
         * else is reached only by values that fall in no range, such as NaN, and treats them as
         * centred.
         */
        val translationY = when {
            x < -1.7 -> translationYCurve[0]
            x in -1.3..-0.7 -> translationYCurve[1]
            x in -0.3..0.3 -> translationYCurve[2]
            x in 0.7..1.3 -> translationYCurve[3]
            x > 1.7 -> translationYCurve[4]
            x in -1.7..-1.3 -> interpolate(
                translationYCurve[0],
                translationYCurve[1],
                (x.toFloat() + 1.7f) / 0.4f
            )

            x in -0.7..-0.3 -> interpolate(
                translationYCurve[1],
                translationYCurve[2],
                (x.toFloat() + 0.7f) / 0.4f
            )

            x in 0.3..0.7 -> interpolate(
                translationYCurve[2],
                translationYCurve[3],
                (x.toFloat() - 0.3f) / 0.4f
            )

            x in 1.3..1.7 -> interpolate(
                translationYCurve[3],
                translationYCurve[4],
                (x.toFloat() - 1.3f) / 0.4f
            )

            else -> translationYCurve[2]
        }
        val translationX = when {
            x < -1.7 -> translationXCurve[0]
            x in -1.3..-0.7 -> translationXCurve[1]
            x in -0.3..0.3 -> translationXCurve[2]
            x in 0.7..1.3 -> translationXCurve[3]
            x > 1.7 -> translationXCurve[4]
            x in -1.7..-1.3 -> interpolate(
                translationXCurve[0],
                translationXCurve[1],
                (x.toFloat() + 1.7f) / 0.4f
            )

            x in -0.7..-0.3 -> interpolate(
                translationXCurve[1],
                translationXCurve[2],
                (x.toFloat() + 0.7f) / 0.4f
            )

            x in 0.3..0.7 -> interpolate(
                translationXCurve[2],
                translationXCurve[3],
                (x.toFloat() - 0.3f) / 0.4f
            )

            x in 1.3..1.7 -> interpolate(
                translationXCurve[3],
                translationXCurve[4],
                (x.toFloat() - 1.3f) / 0.4f
            )

            else -> translationXCurve[2]
        }
        val alpha = when {
            x < -1.7 -> baseW    // 处于前边边缘位置
            x in -1.3..-0.7 -> 0.8f     // 处于第一个
            x in -0.3..0.3 -> 1.0f      // 处于中间
            x in 0.7..1.3 -> 0.8f      // 处于第三个
            x > 1.7 -> baseW                 // 后边边缘
            x in -1.7..-1.3 -> interpolate(baseW, 0.8f, (x.toFloat() + 1.7f) / 0.4f)
            x in -0.7..-0.3 -> interpolate(
                0.8f,
                1.0f,
                (x.toFloat() + 0.7f) / 0.4f
            )

            x in 0.3..0.7 -> interpolate(
                1.0f,
                0.8f,
                (x.toFloat() - 0.3f) / 0.4f
            )

            x in 1.3..1.7 -> interpolate(0.8f, baseW, (x.toFloat() - 1.3f) / 0.4f)
            else -> 1f
        }
        return Quadruple(scale, translationY, translationX, alpha)
    }

}
