/*
 * Routes a click on a chat message view to one of the ChatItemEventListener callbacks, chosen by
 * the type code fixed at construction. The holder's current message and position are read at click
 * time rather than captured when the listener is built, so one listener instance stays valid as
 * the holder is rebound.
 */
package com.selrevik.module_main.ui.adapter.viewholder.chatMessage

import android.view.View
import listener.ChatItemEventListener
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum

class ChatMessageClickListener(
    val listener: ChatItemEventListener,
    val holder: ChatMessageBaseViewHolder,
    val type: Int
) : View.OnClickListener {

    /**
     * Shorthand that makes a resend listener, with the arguments in the opposite order to the
     * primary constructor.
     */
    constructor(holder: ChatMessageBaseViewHolder, listener: ChatItemEventListener) :
        this(listener, holder, TYPE_RESEND)

    /**
     * Every branch dereferences holder.message with !!, so a click while the holder has no message
     * throws NullPointerException.
     */
    override fun onClick(v: View) {
        when (type) {
            TYPE_RESEND -> {
                // Only failed messages can be resent
                if (holder.message!!.message.message.status == MsgStatusEnum.fail) {
                    listener.onResendClick(v, holder.position, holder.message!!)
                }
            }

            TYPE_AVATAR -> {
                listener.onAvatarClick(v, holder.message!!)
            }

            TYPE_ITEM -> {
                listener.onItemClick(v, holder.position, holder.message!!)
            }

            TYPE_CONTENT -> {
                listener.onContentClick(v, holder.message!!)
            }

            else -> {
                // Reached for TYPE_CONTENT_LONG_CLICK and also for any type value outside 0 to 3.
                listener.onContentLongClick(v, holder.message!!)
            }
        }

    }

    companion object {
        const val TYPE_RESEND = 0
        const val TYPE_AVATAR = 1
        const val TYPE_ITEM = 2
        const val TYPE_CONTENT = 3
        const val TYPE_CONTENT_LONG_CLICK = 4
    }
}
