/*
 * Shows a fixed "not supported" notice for a chat message this list can't render; tapping the
 * notice opens the app store through LinkUtils. initContentView builds unknownBinding, and bind
 * then styles and fills it on every bind.
 */
package com.selrevik.module_main.ui.adapter.viewholder.chatMessage

import talnebex.ChatMessageBinding
import talnebex.TitleRowBinding
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.emicaluclator.loancalculations.R
import com.example.common.utils.LinkUtils
import com.example.common.view.videoPhotoView.onSingleClick
import com.selrevik.module_main.response.ChatMessageBean
import androidx.viewbinding.ViewBindings

class ChatUnknownMessageViewHolder(
    parent: ChatMessageBinding,
    viewType: Int
) : ChatMessageBaseViewHolder(parent, viewType) {

    private lateinit var unknownBinding: TitleRowBinding

    override fun bind(
        message: ChatMessageBean,
        nextData: ChatMessageBean?
    ) {
        super.bind(message, nextData)
        // A textSize of -1 leaves the size set by the layout.
        if (options.textSize != -1) {
            unknownBinding.titleView.textSize = options.textSize.toFloat() // SP
        }
        unknownBinding.titleView.setText(R.string.chat_message_not_support_tips)
        // The click handler is attached on each bind and reads the context from the view at tap
        // time.
        unknownBinding.titleView.onSingleClick {
            val context = unknownBinding.titleView.context
            LinkUtils.openAppStore(context, null)
        }
    }

    override fun initContentView() {
        val inflater = LayoutInflater.from(root.context)
        binding.messageContainer.run {
            val view = inflater.inflate(
                R.layout.chat_message_unknown_view_holder,
                this,
                false
            )
            addView(view)
            // messageText is the only required child. Without it, inflation fails with a
            // NullPointerException that names the resource.
            val messageText = ViewBindings.findChildViewById(view, R.id.messageText) as TextView?
            if (messageText == null) {
                val resourceName = view.resources.getResourceName(R.id.messageText)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            unknownBinding = TitleRowBinding(view as LinearLayout, messageText, 1)
        }
    }
}
