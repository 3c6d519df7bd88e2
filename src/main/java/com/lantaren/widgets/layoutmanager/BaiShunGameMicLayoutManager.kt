/*
 * A horizontal, non-reversed LinearLayoutManager that reports 6dp more top and bottom padding.
 * Items are inset vertically without changing the RecyclerView's own padding.
 */
package com.lantaren.widgets.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.common.utils.ScreenUtil

/**
 * 游戏麦位的布局
 */
class BaiShunGameMicLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {

    private val extraPadding = ScreenUtil.dpToPx(6f)

    override fun getPaddingTop(): Int {
        return super.getPaddingTop() + extraPadding
    }

    override fun getPaddingBottom(): Int {
        return super.getPaddingBottom() + extraPadding
    }
}
