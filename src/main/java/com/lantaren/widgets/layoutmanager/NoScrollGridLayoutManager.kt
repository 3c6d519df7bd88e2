/*
 * A non-scrolling GridLayoutManager whose reported top padding grows by a tenth of one column's
 * share of the screen width.
 */
package com.lantaren.widgets.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ScreenUtils

/**
 * @describe 禁止滑动并在顶部增加10%间距的GridLayoutManager
 */
class NoScrollGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {

    /**
     * Integer division comes first: 1080 / 4 = 270, times 0.1 gives 27.
     */
    val extraTopPadding = (ScreenUtils.getScreenWidth() / spanCount * 0.1).toInt()

    override fun getPaddingTop(): Int {
        return super.getPaddingTop() + extraTopPadding
    }

    override fun canScrollVertically(): Boolean {
        return false
    }

    override fun canScrollHorizontally(): Boolean {
        return false
    }
}
