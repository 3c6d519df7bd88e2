/*
 * Renders a chat item for an emoji game a user sent, and the base class binds the sender header
 * through getUser. bindData passes the game to secondEmojiView with a flag that says whether to
 * animate. It then marks the game as played, so binding the same message again shows it without
 * replaying.
 */
package com.lantaren.ui.adapter.chatviewholder.roomchat

import android.view.LayoutInflater
import android.view.ViewGroup
import com.net.retrofit.bean.LantaRenInfoBean
import com.lantaren.bean.msgattachments.UserSendEmojiAttachment
import com.lantaren.ui.adapter.chatviewholder.roomchat.base.BaseLantaRenWithUserViewHolder
import databinding.VoiceroomItemEmojiGameBinding

class EmojiGameViewHolder(
    parent: ViewGroup, viewType: Int
) : BaseLantaRenWithUserViewHolder<VoiceroomItemEmojiGameBinding, UserSendEmojiAttachment.UserSendEmoji?>(
    parent, viewType
) {
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): VoiceroomItemEmojiGameBinding {
        return VoiceroomItemEmojiGameBinding.inflate(inflater, parent, false)
    }

    override fun getUser(bean: UserSendEmojiAttachment.UserSendEmoji?): LantaRenInfoBean.User? {
        return bean?.user
    }


    /**
     * data may be null; the view then still gets a null game with the flag true, and nothing is
     * marked.
     */
    override fun bindData(data: UserSendEmojiAttachment.UserSendEmoji?) {
        val emojiGame = data?.emojiGame
        // true when there is no game or its animation was already played
        val hadPlayAnim = emojiGame?.isHadPlayAnim != false

        binding.secondEmojiView.playEmoji(emojiGame, hadPlayAnim, null)
        if (emojiGame == null) {
            return
        }
        // This is set on the message object itself, after playEmoji has already read the old
        // value, so only the first bind of a given message animates.
        emojiGame.isHadPlayAnim = true
    }
}
