/*
 * Scrolls the chat message list to its newest message whenever the watched view's bottom edge
 * moves up, such as when the soft keyboard opens.
 */
package com.selrevik.module_main.ui.activity

import android.view.View

class Chatp2pLayoutChangeListener(
    val activity: Chatp2pActivity
) : View.OnLayoutChangeListener {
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
        with(activity) {
            // Only a shrinking bottom edge triggers the scroll; growth or an unchanged layout does
            // nothing.
            if (bottom < oldBottom) { // 布局变化了，其中软键盘
                // With no messages lastIndex would be -1, so an empty list returns before any
                // scroll.
                if (messageAdapter.messages.isEmpty()) {
                    return
                }
                mBinding.messageList.smoothScrollToPosition(messageAdapter.messages.lastIndex)
            }

        }


    }
}
