/*
 * Opens a confirmation dialog from the conversation popup menu. Type 0 asks to mark all
 * conversations as read, and any other type asks to clear all messages. Each dialog's callback
 * receives both the fragment and the popup window. The dialog is built on the fragment's activity,
 * so requireActivity throws if the fragment is detached.
 */
package com.selrevik.module_main.ui.fragment

import android.view.View
import android.widget.PopupWindow
import com.emicaluclator.loancalculations.R
import ui.tipdialog.BaseTipDialog

class PopupMenuClickListener(
    private val conversationFragment: ConversationFragment,
    val popupWindow: PopupWindow,
    private val type:Int
) :View.OnClickListener {
    override fun onClick(v: View?) {
        when(type){
            0->{
                //设置为全部已读
                val dialog = BaseTipDialog(conversationFragment.requireActivity(), -1)
                dialog.setMessage(conversationFragment.getString(R.string.chat_ignore_all_unread_tips))
                dialog.callback = PopupTipCallback(conversationFragment,popupWindow)
                dialog.show()
            }
            else->{
                val dialog = BaseTipDialog(conversationFragment.requireActivity(), -1)
                dialog.setMessage(conversationFragment.getString(R.string.chat_clear_all_message_tips))
                dialog.callback = ClearConversationCallback(conversationFragment,popupWindow)
                dialog.show()
            }
        }
    }
}
