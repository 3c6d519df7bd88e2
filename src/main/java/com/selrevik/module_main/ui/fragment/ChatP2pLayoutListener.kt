/*
 * Scrolls the chat message list to its last message whenever the watched view's bottom edge moves
 * up, using the fragment's message adapter and list binding.
 */
package com.selrevik.module_main.ui.fragment

import android.view.View

/**
 * 布局底部上移（如键盘弹出）→ 列表滚到底部
 *
 * bottom < oldBottom → scroll 到末尾
 *
 * @property fragment BasisChatp2pFragment（访问 messageAdapter / binding）
 */
class ChatP2pLayoutListener(
    private val fragment: BasisChatp2pFragment
) : View.OnLayoutChangeListener {

    /**
     * Only a shrinking bottom triggers a scroll: a bottom going from 1800 to 1100 scrolls, while a
     * bottom growing back or staying the same does nothing.
     */
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // 底部 y 坐标变小
        if (bottom < oldBottom) {
            // 仅在有数据时滚动
            if (fragment.messageAdapter.messages.isNotEmpty()) {
                // Guarded by the non-empty check because lastIndex of an empty list is -1.
                fragment.binding.listView.smoothScrollToPosition(
                    fragment.messageAdapter.messages.lastIndex
                )
            }
        }
    }
}
