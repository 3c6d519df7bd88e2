/*
 * Positions children at fixed, non-scrolling slots. onMeasure builds up to ten rectangles: four
 * around a centre point and six in a top row. It rebuilds them only when the usable height
 * changes. onLayoutChildren then places the first itemCount children into those rectangles in
 * order, so it depends on onMeasure having run first. Auto-measure is off, so this manager sets
 * its own size.
 */
package com.lantaren.widgets.layoutmanager

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import screen.ScreenShape
import app.ui.decoration.ChildWidthUtils
import com.example.common.utils.ScreenUtil
import kotlin.math.min

open class BalootMicLayoutManager(private val context: Context) : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return MicLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Any incoming params are discarded and replaced with fresh defaults.
     */
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        return generateDefaultLayoutParams()
    }

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        return lp is MicLayoutParams
    }

    class MicLayoutParams(width: Int, height: Int) :
        RecyclerView.LayoutParams(width, height)

    /**
     * Indices 0-3 are the ring around the centre and 4-9 are the top row. The list stays empty
     * until onMeasure fills it.
     */
    private val itemRects = ArrayList<Rect>()

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        val itemCount = state.itemCount

        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            return
        }

        detachAndScrapAttachedViews(recycler)

        /**
         * Positions past the tenth get no view. With fewer items, the spare rectangles are simply
         * unused.
         */
        itemRects.take(itemCount).forEachIndexed { i, rect ->
            val child = recycler.getViewForPosition(i)
            addView(child)
            ChildWidthUtils.setChildWidth(rect.width(), child)
            layoutDecorated(child, rect.left, rect.top, rect.right, rect.bottom)
        }
    }

    /**
     * The height the rectangles were last built for. It starts at 0, so the first measure always
     * builds them.
     */
    private var measuredHeight = 0

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        super.onMeasure(recycler, state, widthSpec, heightSpec)
        // The context must be an Activity, or this cast throws.
        val activity = context as Activity
        val navigationBarHeight = ImmersionBar.getNavigationBarHeight(activity)

        val roomTop = ScreenUtil.dpToPx(90f)
        val roomBottom = ScreenUtil.dpToPx(90f)
        val topMiniIndent = ScreenUtil.dpToPx(50f)
        // 适配虚拟按键的全面屏手机
        val realHeight = if (ScreenShape.isFullScreen(activity)) {
            ScreenUtil.getScreenHeight()
        } else {
            ScreenUtil.getScreenHeight() - navigationBarHeight
        }
        // Subtracts 90 + 90 + 50 dp. At density 3 with a 2340px full-screen height, this gives
        // 2340 - 690 = 1650.
        val measuredHeight = realHeight - roomTop - roomBottom - topMiniIndent
        if (this.measuredHeight != measuredHeight) {
            this.measuredHeight = measuredHeight

            itemRects.clear()

            // For a width of 1080 at density 3: horizontalMiniIndent 180, itemWidth 180*52/40 =
            // 234, itemHeight 276, xPadding 540, horizontalIndent 156.
            val horizontalMiniIndent = ScreenUtil.getScreenWidth() / 6
            val itemWidth = horizontalMiniIndent * 52 / 40
            val itemHeight = itemWidth + ScreenUtil.dpToPx(14f)
            val xPadding = ScreenUtil.getScreenWidth() / 2
            val horizontalIndent = ScreenUtil.dpToPx(52f)

            // With those numbers, leftX = 423 (centred), rightX = 696 and leftX2 = 540 - 156 - 234
            // = 150.
            val leftX = xPadding - (itemWidth / 2)
            val rightX = xPadding + horizontalIndent
            val leftX2 = xPadding - horizontalIndent - itemWidth

            // Continuing: topHeight = 180 + 321 = 501, and verticalMiniIndent = 1650 - 501 = 1149.
            val bottomHeight = ScreenUtil.dpToPx(107f)
            val topY = horizontalMiniIndent
            val topHeight = topY + bottomHeight
            val verticalMiniIndent = this.measuredHeight - topHeight

            // startY = 501 + 574 = 1075. itemGap = (1149 - 552)/2 = 298, capped at 156. This gives
            // topItemY = 1075 - 156 - 276 = 643 and bottomItemY = 1231.
            val startY = topHeight + (verticalMiniIndent / 2)
            // 上下两个麦位与中线的间距，最多 52dp
            val itemGap = (verticalMiniIndent - itemHeight * 2) / 2
            val topItemY = startY - min(itemGap, horizontalIndent) - itemHeight
            val bottomItemY = startY + min(itemGap, horizontalIndent)

            // Slot 0 sits above the centre, slot 1 to the right, slot 2 below and slot 3 to the
            // left. The side slots are vertically centred on startY.
            itemRects.add(Rect().apply {
                left = leftX
                right = leftX + itemWidth
                top = topItemY
                bottom = topItemY + itemHeight
            })
            itemRects.add(Rect().apply {
                left = rightX
                right = rightX + itemWidth
                top = startY - (itemHeight / 2)
                bottom = top + itemHeight
            })
            itemRects.add(Rect().apply {
                left = leftX
                right = leftX + itemWidth
                top = bottomItemY
                bottom = bottomItemY + itemHeight
            })
            itemRects.add(Rect().apply {
                left = leftX2
                right = leftX2 + itemWidth
                top = startY - (itemHeight / 2)
                bottom = top + itemHeight
            })

            // Six square cells, each a sixth of the screen width, tiled from x = 0 along the top
            // edge.
            repeat(6) {
                itemRects.add(Rect().apply {
                    top = 0
                    bottom = horizontalMiniIndent
                    left = it % 6 * horizontalMiniIndent
                    right = left + horizontalMiniIndent
                })
            }
        }
        // Always the full screen width and the computed height, whatever the specs ask.
        setMeasuredDimension(ScreenUtil.getScreenWidth(), measuredHeight)
    }

    override fun canScrollVertically(): Boolean {
        return false
    }

    override fun canScrollHorizontally(): Boolean {
        return false
    }

    override fun isAutoMeasureEnabled(): Boolean {
        return false
    }

}
