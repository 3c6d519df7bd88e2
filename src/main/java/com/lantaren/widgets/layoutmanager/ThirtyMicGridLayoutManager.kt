/*
 * A six-column, non-scrolling grid that alters its RecyclerView while attached. On attach it
 * records the original padding and clipToPadding, sets left and right padding, turns clipping off
 * and adds its spacing decoration. On detach it undoes all three and clears the record, so a
 * restore only uses values saved by an earlier attach.
 */
package com.lantaren.widgets.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.decoration.SmallGridSpacingDecoration
import com.emicaluclator.loancalculations.R

/**
 * 六列、不可滚动的GridLayoutManager
 * <p/>
 * 附加到窗口时设置左右padding、关闭clipToPadding并添加SmallGridSpacingDecoration，
 * 分离时移除装饰并恢复原始状态
 */
class ThirtyMicGridLayoutManager(val context: Context) :
    GridLayoutManager(context, 6) {

    companion object

    /**
     * One decoration instance per manager, so removeItemDecoration on detach finds the same object
     * that attach added.
     */
    private val spacingDecoration = SmallGridSpacingDecoration(context)
    var savedPadding: IntArray? = null
    var savedClipToPadding: Boolean? = null

    /**
     * 当布局管理器附加到窗口时调用。
     * 添加自定义的节间距装饰器到RecyclerView，
     * 并保存原始的padding信息以便在分离时恢复。
     *
     * @param view 附加此布局管理器的RecyclerView实例。
     */
    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)

        // 保存原始padding和clipToPadding状态
        if (savedPadding == null) {
            // Recorded only while nothing is saved, so a second attach without a detach keeps the
            // first, unmodified values rather than the padding set below.
            savedPadding = intArrayOf(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                view.paddingBottom
            )
            savedClipToPadding = view.clipToPadding
        }

        // 获取外边距距离
        val margin = context.resources.getDimensionPixelSize(R.dimen.sw_6dp)

        // 设置 padding
        view.setPadding(
            margin,
            view.paddingTop,
            margin,
            view.paddingBottom
        )
        // With clipping off, children can draw into the side padding.
        view.clipToPadding = false

        view.addItemDecoration(spacingDecoration)
    }

    /**
     * 布局管理器从窗口分离时调用
     */
    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        // The decoration is removed before the padding is restored, undoing attach in reverse
        // order.
        view.removeItemDecoration(spacingDecoration)

        // 恢复原始的padding和clipToPadding
        savedPadding?.let {
            view.setPadding(it[0], it[1], it[2], it[3])
        }

        savedClipToPadding?.let {
            view.clipToPadding = it
        }

        // 清空保存的状态
        savedPadding = null
        savedClipToPadding = null

        // super runs last, after the RecyclerView has been restored.
        super.onDetachedFromWindow(view, recycler)
    }

    override fun canScrollVertically(): Boolean = false

    override fun canScrollHorizontally(): Boolean = false
}
