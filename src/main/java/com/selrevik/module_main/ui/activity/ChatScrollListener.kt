/*
 * Hides the soft keyboard as soon as the user starts dragging the chat list, using the window
 * token of the ChatUiHelper's input field.
 */
package com.selrevik.module_main.ui.activity

import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatUiHelper

class ChatScrollListener(
    private val activity: Chatp2pActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Only the start of a drag triggers this; settling and idle states leave the keyboard
        // alone.
        if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
            val uiHelper: ChatUiHelper = activity.chatUiHelper
            uiHelper.inputMethodManager
                .hideSoftInputFromWindow(uiHelper.inputEdit.windowToken, 0)
        }
    }

}
