/*
 * Renders a chat message list in a RecyclerView whose row classes are chosen at runtime. Each
 * message's type doubles as the view type. onCreateViewHolder uses that type as a key into the
 * shared HolderRegistry and builds a holder by reflection, falling back to EmptyViewHolder.
 * onBindViewHolder then hands the holder the chat callback before binding the message.
 */
package com.lantaren.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrera.BaseAttachment
import com.lantaren.ui.adapter.chatviewholder.roomchat.base.BaseLantaRenViewHolder
import com.lantaren.ui.adapter.chatviewholder.roomchat.base.EmptyViewHolder
import com.lantaren.ui.fragment.chat.LantaRenChatFragment
import registry.HolderRegistry

class ChatMessageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced wholesale by setMessages; positions index straight into it, so it must not change
     * without a notify.
     */
    private var messages: ArrayList<BaseAttachment<*>> = ArrayList()
    private val holderRegistry = HolderRegistry.instance
    var chatCallback: LantaRenChatFragment.ChatHost? = null

    /**
     * Keeps the caller's list object itself rather than a copy, and refreshes every row because no
     * diff is computed.
     */
    fun setMessages(chatMessageList: ArrayList<BaseAttachment<*>>) {
        messages = chatMessageList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * The value from getType is the registry key read back in onCreateViewHolder, so each type
     * needs a registered holder class or its row renders empty.
     */
    override fun getItemViewType(position: Int): Int {
        val message = messages[position]
        return message.getType()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = messages[position]

        // Every holder from onCreateViewHolder is a BaseLantaRenViewHolder; the callback is set
        // before bind so bind can use it.
        val lantaRenViewHolder = holder as BaseLantaRenViewHolder<*, *>
        lantaRenViewHolder.fragment = chatCallback
        lantaRenViewHolder.bind(message)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: BaseLantaRenViewHolder<*, *>? = null

        try {
            // The registered class must have a public constructor taking (ViewGroup, int), because
            // getConstructor finds only public ones.
            val holderClass = holderRegistry.holderClasses[viewType] as Class<*>?
            if (holderClass != null) {
                val constructor = holderClass.getConstructor(
                    ViewGroup::class.java,
                    Int::class.javaPrimitiveType
                )

                viewHolder = constructor.newInstance(parent, viewType) as BaseLantaRenViewHolder<*, *>
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Unregistered or failed types get an EmptyViewHolder, so onCreateViewHolder always
        // returns a holder.
        if (viewHolder == null) {
            viewHolder = EmptyViewHolder(parent, viewType)
        }
        return viewHolder
    }
}
