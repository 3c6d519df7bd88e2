package com.selrevik.module_main.ui.adapter.viewholder.chatMessage

import android.view.View

class ChatMessageLongClickListener(
    private val viewHolder: ChatMessageBaseViewHolder,
    private val listenerType: Int
) : View.OnLongClickListener {

    override fun onLongClick(it: View): Boolean {
        return when (listenerType) {
            // Type 0 needs a holder that is also a GiftReceiver, or the cast throws.
            0 -> (viewHolder as GiftReceiver).onItemLongClick(it)
            else -> {
                viewHolder.onItemLongClick(it)
            }
        }
    }
}
