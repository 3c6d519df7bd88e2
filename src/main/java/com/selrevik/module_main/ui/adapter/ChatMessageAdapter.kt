/*
 * Backs a RecyclerView chat list with an in-memory list of ChatMessageBean, adding pages at either
 * end, updating or removing single messages and picking a view holder for each message type.
 * Before new messages are inserted, any stored message matching one of them by isTheSame is
 * removed, so each message shows once. Each item is bound together with the item before it, so an
 * insert at the top also rebinds the old first item. Partial refreshes carry the MESSAGE_STATUS or
 * MESSAGE_REPLY payload, which reaches the holder's bindPayloads instead of a full bind.
 */
package com.selrevik.module_main.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.adapter.ChatMessageViewHolderFactory
import com.example.module_net.response.FollowBase
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.selrevik.module_main.response.ChatMessageBean
import com.selrevik.module_main.ui.adapter.viewholder.chatMessage.ChatAudioViewHolder
import com.selrevik.module_main.ui.adapter.viewholder.chatMessage.ChatMessageBaseViewHolder
import com.selrevik.module_main.ui.adapter.viewholder.chatMessage.ChatTextViewHolder
import com.selrevik.module_main.ui.adapter.viewholder.chatMessage.ChatUserInfoViewHolder
import com.selrevik.module_main.ui.adapter.viewholder.chatMessage.ImageMessageViewHolder
import com.selrevik.module_main.ui.adapter.viewholder.chatMessage.TipsViewHolder
import com.selrevik.module_main.ui.attachments.ChatTextWithUserInfoAttachment
import talnebex.ChatMessageBinding
import listener.ChatItemEventListener
import app.message.MessageTypes

class ChatMessageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Payload keys passed to notifyItem calls so that holders refresh only status or reply state.
     */
    companion object {
        const val MESSAGE_REPLY = "messageReply"
        const val MESSAGE_STATUS = "messageStatus"
    }

    var followList: List<FollowBase>? = null
    /**
     * Backing list in display order; its indices are the adapter positions.
     */
    val messages: ArrayList<ChatMessageBean> = ArrayList()

    var messageListener: ChatItemEventListener? = null
    var onUserClick: ((String) -> Unit)? = null
    var onAvatarClick: ((String) -> Unit)? = null

    /**
     * Shared factory that is asked first, both for the view type and for creating the holder.
     */
    private val viewHolderFactory = ChatMessageViewHolderFactory.SingletonHolder.INSTANCE

    fun appendMessages(bean: ArrayList<ChatMessageBean>) {
        // Runs before n is read, so removals of duplicates are already notified and n is the size
        // of the shrunken list.
        removeDuplicates(bean)
        val n = messages.size
        messages.addAll(bean)
        notifyItemRangeInserted(n, bean.size)
        if (bean.size + n < messages.size) notifyItemChanged(bean.size + n)
    }

    fun prependMessages(beans: ArrayList<ChatMessageBean>) {
        removeDuplicates(beans)
        messages.addAll(0, beans)
        notifyItemRangeInserted(0, beans.size)
        // Rebinds the item that used to be first, because the predecessor handed to its bind has
        // changed; for example, 3 prepended onto 5 stored rebinds position 3.
        if (messages.size > beans.size) notifyItemChanged(beans.size)
    }

    /**
     * Keeps the stored instance and copies into it the status and, when both carry a
     * ChatTextWithUserInfoAttachment and the incoming one has user data, that user; it then
     * refreshes the item with MESSAGE_STATUS. A message not found is appended.
     */
    fun updateMessage(message: ChatMessageBean) {
        val idx = indexOfMessage(message)
        if (idx in 0..<messages.size) {
            val msg = messages[idx]
            msg.message.message.status = message.message.message.status
            var tv1: ChatTextWithUserInfoAttachment.UserInfo? = null
            val tv2 = msg.message.message.attachment as? ChatTextWithUserInfoAttachment
            val tv0 = message.message.message.attachment as? ChatTextWithUserInfoAttachment
            if (tv0 != null && tv0.attachmentData != null) {
                tv1 = tv0.attachmentData.data?.user
            }
            if (tv2 != null && tv1 != null) {
                tv2.attachmentData.data?.user = tv1
            }
            val index = indexOfMessage(msg)
            if (index >= 0) {
                messages[index] = msg
                notifyItemChanged(index, MESSAGE_STATUS)
            }
            return
        } else {
            val n = messages.size
            val oldIndex = indexOfMessage(message)
            messages.add(message)
            if (oldIndex >= 0) {
                messages.removeAt(oldIndex)
                notifyItemRangeChanged(oldIndex, n - oldIndex)
            } else notifyItemInserted(n)
        }
    }

    fun removeMessage(message: ChatMessageBean) {
        val n = messages.indexOf(message)
        if (n >= 0) {
            messages.remove(message)
            notifyItemRemoved(n)
        }
        // When the removed message has a uuid, every remaining item gets the MESSAGE_REPLY
        // payload, so holders can refresh their reply state.
        if (!TextUtils.isEmpty(message.message.message.uuid)) {
            for (i in 0..<messages.size)
                notifyItemChanged(i, MESSAGE_REPLY)
        }
    }

    /**
     * Linear scan that matches on isTheSame of the inner SDK message, not on equals; null or no
     * match gives -1.
     */
    fun indexOfMessage(bean: ChatMessageBean?): Int {
        if (bean == null) return -1
        for (i in 0..<messages.size) {
            val msg = messages[i] ?: continue
            val current = bean.message ?: continue
            val other = msg.message ?: continue
            if (current.message.isTheSame(other.message)) {
                return i
            }
        }
        return -1
    }

    /**
     * For each incoming bean, removes only the first stored message that matches it. For example,
     * stored [A, B, C] and incoming [B', D] leaves [A, C], and appending then gives [A, C, B', D].
     */
    private fun removeDuplicates(beans: ArrayList<ChatMessageBean>) {
        val n = beans.size
        if (n < 1) return
        for (bean in beans) {
            var idx = -1
            for (i in 0..<messages.size) {
                val m = messages[i] ?: continue
                val current = bean.message ?: continue
                val other = m.message ?: continue
                if (current.message.isTheSame(other.message)) {
                    idx = i
                    break
                }
            }
            if (idx > -1) {
                messages.removeAt(idx)
                notifyItemRemoved(idx)
            }
        }
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * A positive type from the factory wins; otherwise the SDK message type value is used, and 0
     * when the inner message is missing.
     */
    override fun getItemViewType(position: Int): Int {
        val msg = messages[position] ?: return 0
        val type = viewHolderFactory.getItemType(msg)
        if (type > 0) return type
        val imMessage = msg.message ?: return 0
        return imMessage.message.msgType.value
    }

    /** Refreshes the status of the items from the last selected message down to the end of the list. */
    fun refreshStatus(time: Long) {
        // When no message is selected, the loop stops at index 0, so the whole list is refreshed.
        var lastIdx = messages.size - 1
        while (lastIdx > 0 && !messages[lastIdx].selected) {
            lastIdx--
        }
        notifyItemRangeChanged(lastIdx, messages.size - lastIdx, MESSAGE_STATUS)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder must be a ChatMessageBaseViewHolder; the cast throws otherwise.
        val viewHolder1 = holder as ChatMessageBaseViewHolder
        val msg = messages[position]
        // The previous message is handed to bind along with the current one; it is null for the
        // first item.
        val msg1 = if (position - 1 >= 0) messages[position - 1] else null
        // Listeners and followList are set on every bind because holders are recycled across
        // positions.
        viewHolder1.listener = this.messageListener
        if (viewHolder1 is ChatUserInfoViewHolder) {
            viewHolder1.onUserIdResolved = onAvatarClick
            viewHolder1.onFollowUserClick = onUserClick
            viewHolder1.followList = followList
        }
        viewHolder1.bind(msg, msg1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The factory gets the first chance; a null result falls back to the built-in holders,
        // with text as the default for any other type.
        viewHolderFactory.createViewHolder(parent, viewType)?.let {
            return it
        }
        val binding =
            ChatMessageBinding.inflate(
                LayoutInflater.from(parent.context), parent
            )
        when (viewType) {
            MessageTypes.IMAGE -> return ImageMessageViewHolder(binding, viewType)
            MessageTypes.AUDIO -> return ChatAudioViewHolder(binding, viewType)
            MessageTypes.TIP -> return TipsViewHolder(binding, viewType)
        }
        return ChatTextViewHolder(binding, viewType)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as ChatMessageBaseViewHolder
        // Throws if the holder carries no message.
        val msg = viewHolder.message!!
        val sessionTypeEnum = msg.message.message.sessionType ?: SessionTypeEnum.None
        super.onViewAttachedToWindow(viewHolder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as ChatMessageBaseViewHolder
        super.onViewDetachedFromWindow(viewHolder)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        val viewHolder1 = holder as ChatMessageBaseViewHolder
        // With no payloads, super routes to the full onBindViewHolder; otherwise only bindPayloads
        // runs with the payload list.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(viewHolder1, position, payloads)
            return
        }
        viewHolder1.bindPayloads(messages[position], position, payloads)
    }
}
