/*
 * Sets per-item offsets for a RecyclerView grid. It splits spacing between neighbouring columns,
 * picks the outer-edge spacing from includeEdge, and mirrors left and right when the parent is
 * laid out right to left. The column is the adapter position modulo spanCount. Offsets are set
 * only when orientation is horizontal; in any other orientation the rect keeps what was passed in.
 * Each placed item also gets a top offset of 8 converted by DisplayUtils.dpToPx.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.common.utils.DisplayUtils

/**
 * 等间距 RecyclerView.ItemDecoration
 * 适配网格布局，支持包含边缘间距/不包含边缘间距
 *
 * @param spacing 间距大小（像素）
 * @param orientation 布局方向，仅横向时设置间距
 * @param spanCount 网格列数（默认单列）
 * @param includeEdge 是否包含边缘间距（fix正好是否需要间距）
 */

class  GridSpacingItemDecoration (
    private val spacing: Int,
    private val orientation: Int = LinearLayoutManager.VERTICAL,
    private val spanCount: Int = 1,
    private val includeEdge: Boolean = true,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        val itemPosition = parent.getChildAdapterPosition(view)
        val isRtl = ViewCompat.getLayoutDirection(parent) == ViewCompat.LAYOUT_DIRECTION_RTL
        // A view with no adapter position keeps the incoming offsets untouched.
        if (itemPosition == RecyclerView.NO_POSITION) return
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            if (isRtl) {
                // RTL：交换左右间距（负数就改这里）
                outRect.top = DisplayUtils.dpToPx(view.context, 8f)
                // Branch order matters: with spanCount 1 every position matches the first branch.
                // With spacing 20 and spanCount 3, position 4 gives 4 % 3 = 1, the middle branch,
                // so left and right are both 10.
                when {
                    itemPosition % spanCount == 0 -> {
                        outRect.left = spacing / 2 // 第一列：左间距=spacing/2
                        outRect.right = if (includeEdge) 0 else spacing // 兼容包含边缘
                    }

                    itemPosition % spanCount == spanCount - 1 -> {
                        outRect.left = if (includeEdge) 0 else spacing // 兼容包含边缘
                        outRect.right = spacing / 2 // 最后一列：右间距=spacing/2
                    }

                    else -> {
                        // 核心：相邻项间距=spacing（左+右各spacing/2）
                        outRect.left = spacing / 2
                        outRect.right = spacing / 2
                    }
                }
            } else {
                outRect.top = DisplayUtils.dpToPx(view.context, 8f)

                when {
                    itemPosition % spanCount == 0 -> {
                        // 第一列：
                        outRect.left = if (includeEdge) 0 else spacing  // 兼容包含边缘（负数就改这里）
                        outRect.right = spacing / 2
                    }

                    // With spanCount 2, position 1 gives 1 % 2 = 1 = spanCount - 1, so this
                    // last-column branch applies.
                    itemPosition % spanCount == spanCount - 1 -> {
                        // 最后一列：
                        outRect.left = spacing / 2
                        outRect.right = if (includeEdge) 0 else spacing // 兼容包含边缘
                    }

                    else -> {
                        // 中间列：相邻项间距=spacing（左+右各spacing/2）
                        outRect.left = spacing / 2
                        outRect.right = spacing / 2
                    }
                }
            }
        }
    }}
