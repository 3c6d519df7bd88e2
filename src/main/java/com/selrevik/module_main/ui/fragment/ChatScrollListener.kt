/*
 * Hides the soft keyboard as soon as the user starts dragging the chat list.
 */
package com.selrevik.module_main.ui.fragment

import androidx.recyclerview.widget.RecyclerView

class ChatScrollListener(val fragment: BasisChatp2pFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Only the transition into dragging acts; settling and idle states are ignored, and a null
        // helper or input method manager leaves the keyboard as it is.
        if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
            //隐藏软键盘
            val chatUiHelper = fragment.chatUiHelper
            chatUiHelper?.inputMethodManager?.hideSoftInputFromWindow(chatUiHelper.inputEdit.windowToken, 0)
        }
    }
}
