/*
 * A horizontal LinearLayoutManager that reports verticalPadding more top and bottom padding than
 * the RecyclerView sets, so items are laid out in a shorter band; the view's own padding is
 * unchanged.
 */
package com.lantaren.widgets.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.common.utils.ScreenUtil

/**
 * 行间隔调整
 */
class SudGameMicLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {

    val verticalPadding = ScreenUtil.dpToPx(6f)

    override fun getPaddingTop(): Int {
        return super.getPaddingTop()+verticalPadding
    }

    override fun getPaddingBottom(): Int {
        return super.getPaddingBottom()+verticalPadding
    }
    
}
