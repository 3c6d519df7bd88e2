/*
 * Shows a room-chat message as one image. The model is read as a
 * UserSendEmojiAttachment.UserSendEmoji, its emojiGame.emojiUrl is loaded into the item's image,
 * and its user is handed to the base class through getUser.
 */
package com.lantaren.ui.adapter.chatviewholder.roomchat

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import databinding.EmojiBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.loadImage
import com.net.retrofit.bean.LantaRenInfoBean
import com.lantaren.bean.msgattachments.UserSendEmojiAttachment
import com.lantaren.ui.adapter.chatviewholder.roomchat.base.BaseLantaRenWithUserViewHolder

class EmojiViewHolder(parent: ViewGroup, screenWidth: Int) :
    BaseLantaRenWithUserViewHolder<EmojiBinding, Any?>(parent, screenWidth) {
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): EmojiBinding {
        val view = inflater.inflate(R.layout.lantaren_item_emoji,parent,false)
            ?: throw NullPointerException("rootView")
        // The layout's root is itself the image, so the same ImageView serves as both the binding
        // root and its cover image. A root of any other type makes this cast throw
        // ClassCastException.
        val rootView = view as ImageView
        return EmojiBinding(rootView,rootView,)
    }

    override fun getUser(data: Any?): LantaRenInfoBean.User? {
        return (data as UserSendEmojiAttachment.UserSendEmoji?)?.user
    }

    override fun bindData(model: Any?) {
        val data = (model as UserSendEmojiAttachment.UserSendEmoji?)?.emojiGame
        binding.coverImage.loadImage(data?.emojiUrl)
    }
}
