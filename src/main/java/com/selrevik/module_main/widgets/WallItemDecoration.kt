/*
 * Lays out and paints the background of a wall list. Position 0 spans without side spacing, and
 * later positions alternate between two columns by parity, mirrored in RTL. Positions 1 and 2 get
 * a top margin, and the final row gets bottom spacing. onDraw paints a stretched background panel
 * that starts below item 0, with a header bitmap centered on the panel's top edge.
 */
package com.selrevik.module_main.widgets

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.ScreenUtil
import com.selrevik.module_main.ui.adapter.wall.BaseWallAdapter

class WallItemDecoration : RecyclerView.ItemDecoration() {
    private val background: Drawable =
        BaseApplication.mContext.getDrawable(R.mipmap.nameplate_wall_bg)!!
    private val topBitmap: Bitmap = BitmapFactory.decodeResource(
        BaseApplication.mContext.resources, R.mipmap.nameplate_wall_bg_top
    )

    /**
     * Half the header height is used so the panel's top edge runs through the middle of the header
     * bitmap.
     */
    private val bitmapHalfHeight = topBitmap.height / 2

    private val sideMargin = ScreenUtil.dpToPx(16f)
    private val lastItemSpacing = ScreenUtil.dpToPx(38f)
    private val bottomInset = ScreenUtil.dpToPx(18f)
    private val bottomExtra = ScreenUtil.dpToPx(20f)
    private val horizontalSpacing = ScreenUtil.dpToPx(24f)
    private val footerOffset = ScreenUtil.dpToPx(16f)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapter = parent.adapter as? BaseWallAdapter<*, *>
        // With an empty data list, no offsets are set at all.
        if (adapter?.data?.isEmpty() == true) {
            return
        }
        val lm = parent.layoutManager ?: return

        val position = lm.getPosition(view)

        // top and bottom
        if (position == 1 || position == 2) {
            outRect.top = sideMargin
            outRect.bottom = 0
        } else if (position == state.itemCount - 1) {
            outRect.top = 0
            outRect.bottom = lastItemSpacing
        } else if (position == state.itemCount - 2) {
            outRect.top = 0
            // Odd and even positions share a row (7 with 8), so the final row is padded as a
            // whole. With itemCount 9, positions 7 and 8 both get 38dp. With itemCount 10,
            // position 8 gets 0 because it shares its row with 7, and position 9 sits alone with
            // 38dp.
            outRect.bottom = if (position % 2 == 0) 0 else lastItemSpacing
        } else {
            outRect.top = 0
            outRect.bottom = 0
        }

        if (position > 0) {
            val ltr = lm.layoutDirection != View.LAYOUT_DIRECTION_RTL
            // In LTR, odd positions get 24dp on the left and even ones on the right; RTL swaps
            // this. For example, position 3 in LTR gets left = 24dp.
            if ((ltr && position % 2 == 1) || (!ltr && position % 2 == 0)) {
                outRect.left = horizontalSpacing
                outRect.right = 0
            } else {
                outRect.left = 0
                outRect.right = horizontalSpacing
            }
        } else {
            outRect.left = 0
            outRect.right = 0
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val lm = parent.layoutManager ?: return

        if (parent.childCount < 1) {
            return
        }

        val firstChild = parent.getChildAt(0)
        // If item 0 is visible, the panel starts at its bottom, clamped to at least minus the
        // header height. Otherwise the panel starts a full header height above the view, so the
        // header stays off-screen.
        var top = if (lm.getPosition(firstChild) == 0) {
            firstChild.bottom.coerceAtLeast(-topBitmap.height)
        } else {
            -topBitmap.height
        }

        val lastChild = parent.getChildAt(parent.childCount - 1)
        // While the last item is off-screen, the panel runs footerOffset past the bottom so its
        // end stays hidden. Otherwise it ends bottomInset above the bottom, but never less than
        // bottomExtra below the last item.
        val bottom = if (lm.getPosition(lastChild) < state.itemCount - 1) {
            // not last item
            parent.height + footerOffset
        } else {
            (parent.height - bottomInset).coerceAtLeast(lastChild.bottom + bottomExtra)
        }
        // Example: first item bottom 200, header height 100. The panel starts at 250 and the
        // header is drawn from 200 to 300.
        top += bitmapHalfHeight
        background.setBounds(sideMargin, top, parent.width - sideMargin, bottom)
        background.draw(c)
        val l = parent.width / 2 - topBitmap.width / 2
        val t = top - bitmapHalfHeight
        c.drawBitmap(
            topBitmap, null,
            Rect(l, t, l + topBitmap.width, t + topBitmap.height), paint
        )
    }
}
