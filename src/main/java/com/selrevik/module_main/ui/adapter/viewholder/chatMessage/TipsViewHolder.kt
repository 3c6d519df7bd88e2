/*
 * Displays a tip message's content as a single line of text inside the shared message container.
 */
package com.selrevik.module_main.ui.adapter.viewholder.chatMessage

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.emicaluclator.loancalculations.R
import com.selrevik.module_main.response.ChatMessageBean
import talnebex.ChatMessageBinding
import talnebex.TitleRowBinding
import androidx.viewbinding.ViewBindings

class TipsViewHolder(parent: ChatMessageBinding, viewType: Int) : ChatMessageBaseViewHolder(parent, viewType){
     lateinit var textBinding: TitleRowBinding

    /**
     * bind reads textBinding, so initContentView must have completed successfully before any bind.
     */
    override fun bind(message: ChatMessageBean, adapter: ChatMessageBean?) {
        super.bind(message, adapter)
        val messageText = message.message.message.content
        textBinding.titleView.setText(messageText)

    }

     /**
      * Inflates the tips layout and appends it to binding.messageContainer, then requires the
      * messageText child. Without that child, a NullPointerException naming the resource is thrown
      * and the lateinit textBinding stays unset.
      */
     override fun initContentView() {
         val view = LayoutInflater.from(root.context).inflate(R.layout.chat_message_tips_view_holder, binding.messageContainer, false)
         binding.messageContainer.addView(view)

         val messageText = ViewBindings.findChildViewById(view, R.id.messageText) as TextView?
         if (messageText == null) {
             val resourceName = view.resources.getResourceName(R.id.messageText)
             throw NullPointerException("Missing required view with ID: " + resourceName)
         }
         textBinding = TitleRowBinding(
             view as LinearLayout,
             messageText,
             0
         )
     }
}
