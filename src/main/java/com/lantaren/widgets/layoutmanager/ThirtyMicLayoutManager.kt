/*
 * Places up to 17 recycler items into fixed, non-scrolling slots computed from the screen width,
 * with one of two slot patterns chosen by the adapter's item count. Each layout pass builds a list
 * of Rects in adapter order, trims it to the item count, and binds adapter position i to rect i.
 * Every attached view is scrapped at the start of each pass and fetched again from the recycler,
 * so no positional state carries over between passes.
 */
package com.lantaren.widgets.layoutmanager

import android.content.Context
import android.graphics.Rect
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.ScreenUtil
import app.ui.decoration.ChildWidthUtils

class ThirtyMicLayoutManager(context: Context) : RecyclerView.LayoutManager() {

    private val columnCount = 5
    private val screenWidth = ScreenUtil.getScreenWidth()
    /**
     * Each slot is 19% of the screen width. On a 1080 px screen that is 205 px after truncation,
     * so five slots fill 1025 px.
     */
    private val itemWidth = (screenWidth * 0.19).toInt()
    /**
     * Slot height is the slot width plus 38dp, so row height grows with the screen width.
     */
    private val itemHeight = itemWidth + ScreenUtil.dpToPx(38f)
    /**
     * Left inset for the five-column rows, which start here instead of being centered like the top
     * row.
     */
    private val horizontalMargin = ScreenUtil.dpToPx(9f)

    var onPageChangeListener: ((Boolean) -> Unit)? = null
    private var isLayoutDone = false

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return ThirtyMicLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Ignores the incoming params and returns a fresh wrap-content instance, so any size set on a
     * child's original params is dropped.
     */
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        return generateDefaultLayoutParams()
    }

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        // Only the nested params type passes, so RecyclerView replaces any other params through
        // generateLayoutParams.
        return lp is ThirtyMicLayoutParams
    }

    /**
     * Auto-measure lets RecyclerView size itself from the children laid out here. With both scroll
     * directions off, items beyond the last slot are never shown.
     */
    override fun isAutoMeasureEnabled() = true
    override fun canScrollHorizontally() = false
    override fun canScrollVertically() = false

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (state.itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            return
        }

        // Scrapping every attached view first lets getViewForPosition below reuse them. Scrapped
        // views that are not fetched again are recycled by RecyclerView after the pass.
        detachAndScrapAttachedViews(recycler)
        val itemCount = state.itemCount
        val lastInEx = 17

        // More than 13 items selects the 17-slot pattern, otherwise the 13-slot one. After the min
        // below, 10 items gives clip 10, 14 gives 14, and 20 gives 17.
        val initialClip = if (itemCount > 13) lastInEx else 13

        val clip = minOf(itemCount, initialClip)
        val cols = columnCount
        val margin = horizontalMargin
        val h = itemHeight
        val sWidth = screenWidth

        val w = itemWidth

        val rects = ArrayList<Rect>()

        if (itemCount > 13) {
            // Top row: 2 centered slots
            val topGridWidth = w * 2
            // Centers the two top slots: with 205 px slots on a 1080 px screen, startX is (1080 -
            // 410) / 2 = 335.
            val topStartX = (sWidth - topGridWidth) / 2

            for (i in 0 until 2) {
                val left = topStartX + i * w
                // 6dp in pixels
                val top = (6f * BaseApplication.mContext.resources.displayMetrics.density + 0.5f).toInt()
                rects.add(
                    Rect(
                        left,
                        top,
                        left + w,
                        h + 30
                    )
                )
            }


            // Rows 1-3: 5 columns each, full width
            val sColWidth = w
            val sColHeight = h
            val sMargin = margin

            // Row 1: 2-6
            for (i in 0 until cols) {
                // Rows step down by exactly one slot height, and columns sit edge to edge with no
                // horizontal gap.
                val left = sMargin + i * sColWidth
                rects.add(Rect(left, h, left + sColWidth, h + sColHeight))
            }
            // Row 2: 7-11
            for (i in 0 until cols) {
                val left = sMargin + i * sColWidth
                val top = h * 2
                rects.add(Rect(left, top, left + sColWidth, top + sColHeight))
            }

            // Row 3: 12-16
            for (i in 0 until cols) {
                val left = sMargin + i * sColWidth
                val top = h * 3
                // The last row is 40 px taller than the others, which extends the content height
                // that auto-measure sees.
                rects.add(Rect(left, top, left + sColWidth, top + sColHeight + 40))
            }

        } else {
            // Standard Logic for <= 13 items
            // Use 'itemWidth' (19%) for ALL rows

            // 0-2: Top Row (3 users)
            val gridWidth = w * 3
            // Centers three slots: (1080 - 615) / 2 = 232 after integer division.
            val startX = (sWidth - gridWidth) / 2

            for (i in 0 until 3) {
                val left = startX + i * w
                rects.add(Rect(left, 0, left + w, h))
            }

            // 3-7: Middle Row (5 users)
            for (i in 0 until cols) {
                val left = horizontalMargin + i * w
                rects.add(Rect(left, h, left + w, h + h))
            }

            // 8-12: Bottom Row (5 users)
            for (i in 0 until cols) {
                val left = horizontalMargin + i * w
                rects.add(Rect(left, h * 2, left + w, h * 2 + h))
            }
        }

        // Only the first clip rects are used, so 5 items fill the three top slots and the first
        // two slots of the middle row.
        for ((i, rect) in rects.take(clip).withIndex()) {
            val view = recycler.getViewForPosition(i)
            addView(view)
            // The slot width goes to ChildWidthUtils before layoutDecorated places the view in the
            // rect, with decoration insets taken into account.
            ChildWidthUtils.setChildWidth(rect.width(), view)
            layoutDecorated(view, rect.left, rect.top, rect.right, rect.bottom)
        }
    }

    class ThirtyMicLayoutParams(width: Int, height: Int) : RecyclerView.LayoutParams(width, height)
}
