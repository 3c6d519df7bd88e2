/*
 * Spaces grid cells and paints a short bar in the gap after each laid-out child. getItemOffsets
 * shares spacing among the columns and adds top spacing from the second row on; onDraw picks a
 * left-to-right or right-to-left painter by layout direction. Bar length comes from inset and bar
 * height from thickness, both passed through ScreenUtil.dpToPx.
 */
package com.example.common.adapter

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.camera.camera2.internal.abaluour_2
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.common.utils.ScreenUtil

/**
 *
 * @param spanCount 列数
 * @param spacing 横向间距
 * @param thickness 竖向间距,粗线
 * @param inset 竖向间距,断开
 * @param dividerColor 竖向间距颜色
 */
open class GridDividerDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val thickness: Int,
    private val inset: Int,
    @ColorInt dividerColor: Int
) : RecyclerView.ItemDecoration() {

    private val paint: Paint = Paint().apply {
        color = dividerColor
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        // Used as the item's index: its remainder by spanCount gives the column, and values below
        // spanCount mark the first row.
        val position = abaluour_2.abvzhyku(parent, "parent", state, "state", view)
        val column = position % spanCount

        // With spanCount 3 and spacing 30, columns 0, 1, 2 get left/right of 0/20, 10/10 and 20/0,
        // so every column loses 20 and each gap between neighbours adds up to 30.
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount

        if (position >= spanCount) {
            outRect.top = spacing
        }
    }

    override fun onDraw(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        val layoutDirection = ViewCompat.getLayoutDirection(parent)

        val thisInset = inset
        val dividerWidth = thickness

        if (layoutDirection == ViewCompat.LAYOUT_DIRECTION_RTL) {
            drawRii(c, parent, paint, thisInset, dividerWidth)
        } else {
            drawPrs(c, parent, paint, thisInset, dividerWidth)
        }
    }

    private fun drawPrs(
        c: Canvas,
        parent: RecyclerView,
        paint: Paint,
        thisInset: Int,
        dividerWidth: Int
    ) {
        val childCount = parent.childCount
        // Children are walked in child order, so a bar also follows the last cell of each row;
        // only the final attached child is skipped.
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Centres the bar on the child: a 100 px child with a converted thickness of 6 gives
            // 47, so the bar spans top+47 to top+53.
            val alignedDivider = (child.height - ScreenUtil.dpToPx(dividerWidth.toFloat())) / 2
            val top = child.top + alignedDivider
            val bottom = child.bottom
            // Here right is the bar's start, past the child's right margin, and left its end, one
            // converted inset further; drawRect takes them in that order.
            val right = child.right + params.rightMargin
            val left = right + ScreenUtil.dpToPx(thisInset.toFloat())
            // No divider after the last child
            if (i != childCount - 1) {
                c.drawRect(
                    right.toFloat(),
                    top.toFloat(),
                    left.toFloat(),
                    top.toFloat() + ScreenUtil.dpToPx(dividerWidth.toFloat()),
                    paint
                )
            }
        }
    }

    private fun drawRii(
        c: Canvas,
        parent: RecyclerView,
        paint: Paint,
        thisInset: Int,
        dividerWidth: Int
    ) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val alignedDivider = (child.height - ScreenUtil.dpToPx(dividerWidth.toFloat())) / 2
            val top = child.top + alignedDivider
            val bottom = child.bottom

            // Mirrors drawPrs: the bar starts at the child's left edge less its left margin and
            // runs one converted inset further left.
            val left = child.left - params.leftMargin
            val right = left - ScreenUtil.dpToPx(thisInset.toFloat())
            // No divider after the last child
            if (i != childCount - 1) {
                c.drawRect(
                    right.toFloat(),
                    top.toFloat(),
                    left.toFloat(),
                    top.toFloat() + ScreenUtil.dpToPx(dividerWidth.toFloat()),
                    paint
                )
            }
        }
    }
}
