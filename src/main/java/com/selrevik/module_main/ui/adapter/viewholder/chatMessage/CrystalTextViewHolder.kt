/*
 * Shows a plain text chat message whose text comes from a CrystalUserTextAttachment.
 * initContentView inflates a text layout into messageContainer and keeps the found text view in
 * binding5. bind then writes the attachment's content into that view, so initContentView must run
 * first.
 */
package com.selrevik.module_main.ui.adapter.viewholder.chatMessage

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import talnebex.ChatMessageBinding
import talnebex.TitleRowBinding
import com.emicaluclator.loancalculations.R
import com.selrevik.module_main.response.ChatMessageBean
import com.selrevik.module_main.ui.attachments.CrystalUserTextAttachment
import androidx.viewbinding.ViewBindings

class CrystalTextViewHolder(parent: ChatMessageBinding, viewType: Int) : ChatMessageBaseViewHolder(parent,viewType) {
    lateinit var binding5: TitleRowBinding
    override fun bind(
        message: ChatMessageBean,
        prevMessage: ChatMessageBean?
    ) {
        super.bind(message, prevMessage)
        // Throws ClassCastException for any other attachment type; null data or content leaves the
        // text view empty.
        val attachment=message.message.message.attachment as CrystalUserTextAttachment
        val data=attachment.attachmentData.data?.content
        binding5.titleView.text=data
    }

    override fun initContentView() {
        val infalter=LayoutInflater.from(root.context)
        val container=binding.messageContainer
        infalter.inflate(R.layout.custom_chat_message_text_view_holder,container,false)
            .also {
                container.addView(it)
                // If the messageText view is absent, this throws NullPointerException naming that
                // ID.
                val messageText = ViewBindings.findChildViewById(it, R.id.messageText) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + it.resources.getResourceName(R.id.messageText)
                    )
                binding5=TitleRowBinding(it as LinearLayout, messageText, 2)
            }
    }
}
