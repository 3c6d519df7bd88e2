/*
 * Forwards a long press on a chat message to its view holder, using the gift holder's handler for
 * type 0 and the base handler otherwise, and returns that handler's consumed flag.
 */
package com.selrevik.module_main.ui.adapter.viewholder.chatMessage

import android.view.View

class ChatMessageLongClickListener(
    private val viewHolder: ChatMessageBaseViewHolder,
    private val listenerType: Int
) : View.OnLongClickListener {

    override fun onLongClick(it: View): Boolean {
        return when (listenerType) {
            // Type 0 needs a GiftMessageViewHolder, or the cast throws.
            0 -> (viewHolder as GiftMessageViewHolder).onItemLongClick(it)
            else -> {
                viewHolder.onItemLongClick(it)
            }
        }
    }
}
