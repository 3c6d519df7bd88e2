/*
 * Hides a notification view when run. Type 0 treats target as a SimpleRowBinding and any other
 * type as an EmptyStateBinding; both hide the root and clear MsgNotifyView.isMsgShowing. Only the
 * non-zero path then shows the first pending message, passing newMsg = false.
 */
package com.selrevik.module_main.ui.dialog

import android.view.View
import app.binding.EmptyStateBinding
import talnebex.SimpleRowBinding
import androidx.viewbinding.ViewBinding as BaseBinding

class HideNotifyRunnable(private val target: BaseBinding, private val type: Int) : Runnable {

    override fun run() {
        val type = type
        when (type) {
            0 -> {
                target as SimpleRowBinding
                target.root.visibility = View.GONE
                MsgNotifyView.isMsgShowing = false
            }
            else -> {
                target as EmptyStateBinding
                target.root.visibility = View.GONE
                MsgNotifyView.isMsgShowing = false
                // 处理下一条消息
                if (MsgNotifyView.pendingMessages.isNotEmpty()) {
                    MsgNotifyView.showMsgInTopActivityView(MsgNotifyView.pendingMessages.first(), newMsg = false)
                }
            }
        }
    }
}
