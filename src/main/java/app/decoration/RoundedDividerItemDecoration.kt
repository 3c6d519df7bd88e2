/*
 * Paints one rounded background behind the visible items of a RecyclerView, plus optional dividers
 * under each item. Both are drawn in onDraw, so they sit beneath the item views. The background
 * runs from the top of the first attached child to the bottom of the last, between the parent's
 * horizontal padding, so it covers only what is laid out on screen. Dividers are drawn only when
 * dividerHeight is positive.
 */
package app.decoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import androidx.recyclerview.widget.RecyclerView

class RoundedDividerItemDecoration(
    backgroundColor: Int,
    private val radius: Int,
    private val dividerHeight: Int = 0, // 分割线高度，0则不显示分割线
    dividerColor: Int = Color.WHITE, // 分割线颜色
    private val dividerInset: Int = 30, // 分割线两边的inset距离
    private val drawLastDivider: Boolean = false // 是否绘制最后一个item的分割线
) : RecyclerView.ItemDecoration() {

    /**
     * Anti-aliased fill keeps the rounded corners smooth.
     */
    private val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = backgroundColor
    }

    private val dividerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = dividerColor
        strokeWidth = dividerHeight.toFloat()
    }

    override fun onDraw(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapter = parent.adapter
        // 判断是否需要绘制圆角背景（1365 为空布局类型）
        if (adapter == null || adapter.itemCount == 1 && adapter.getItemViewType(0) == 1365) {
            return
        }

        // 获取第一个和最后一个子view
        val firstView = parent.getChildAt(0) ?: return
        val lastView = parent.getChildAt(parent.childCount - 1) ?: return

        // 计算背景区域
        val rect = RectF(
            parent.paddingLeft.toFloat(),
            firstView.top.toFloat(), // 避免RecyclerView的padding/margin
            (parent.width - parent.paddingRight).toFloat(),
            lastView.bottom.toFloat()
        )

        // 绘制圆角背景
        c.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), backgroundPaint)

        // 绘制分割线（在item之间，排除底部最后一个item的分割线）
        if (dividerHeight > 0) {
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val adapterPosition = parent.getChildAdapterPosition(child)

                // 不绘制底部最后一个item之后的分割线
                if (!drawLastDivider && adapterPosition == adapter.itemCount - 1) {
                    continue
                }

                // 跳过表头类型（273）的分割线
                if (parent.getChildViewHolder(child).itemViewType == 273) {
                    continue
                }

                // The line follows the child's bottom edge, inset by dividerInset on each side;
                // with dividerInset 30 and a child spanning 0 to 400, it runs from 30 to 370, its
                // stroke centred on that edge.
                val startX = child.left.toFloat() + dividerInset
                val startY = child.bottom.toFloat()
                val stopX = child.right.toFloat() - dividerInset
                val stopY = child.bottom.toFloat()

                c.drawLine(startX, startY, stopX, stopY, dividerPaint)
            }
        }
    }
}
