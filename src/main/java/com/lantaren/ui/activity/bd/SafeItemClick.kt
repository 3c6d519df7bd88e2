package com.lantaren.ui.activity.bd

import android.os.SystemClock
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

private const val MIN_ITEM_CLICK_INTERVAL_MS = 500L

/** An item click listener that drops a click coming within 500 ms of the last one it handled. */
fun createSafeItemClickListener(
    onClick: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit
): BaseQuickAdapter.OnItemClickListener {
    var lastClickTime = 0L
    return BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= MIN_ITEM_CLICK_INTERVAL_MS) {
            lastClickTime = now
            onClick(adapter, view, position)
        }
    }
}
