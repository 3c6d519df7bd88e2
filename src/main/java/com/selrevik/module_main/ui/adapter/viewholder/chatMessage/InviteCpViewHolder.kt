/*
 * Shows a couple-invite chat message as two circular avatars without the usual bubble background.
 * initContentView inflates the invite layout into binding.messageContainer, checks that five
 * children exist and keeps the two avatar images in the lateinit mChatItemImInviteCpBinding. bind
 * then loads avatar and cpAvatar from the attachment into those images.
 */
package com.selrevik.module_main.ui.adapter.viewholder.chatMessage

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.emicaluclator.loancalculations.R
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.selrevik.module_main.response.ChatMessageBean
import com.selrevik.module_main.ui.attachments.InviteCPAttachment
import talnebex.AvatarPairBinding
import talnebex.ChatMessageBinding
import androidx.viewbinding.ViewBindings

class InviteCpViewHolder(parent: ChatMessageBinding, viewType: Int) : ChatMessageBaseViewHolder(parent, viewType){

    lateinit var mChatItemImInviteCpBinding: AvatarPairBinding

    override fun applyDirectionLayout(message: ChatMessageBean) {
        super.applyDirectionLayout(message)
        // Passing 0 removes the messageLayout background after the base direction step has run.
        binding.messageLayout.setBackgroundResource(0)
    }


    override fun bind(message: ChatMessageBean, adapter: ChatMessageBean?) {
        super.bind(message, adapter)
        val attachment = message.message.message.attachment
        // An attachment of another type throws ClassCastException here, and a null attachment
        // throws as well, so this holder must receive only InviteCPAttachment messages.
        attachment as InviteCPAttachment
        val data = attachment.attachmentData.data
      // A null data object makes both avatar URLs null before they reach
      // loadCircleImageWithDefault.
      val avatar =  data?.avatar
        val cpAvatar  =  data?.cpAvatar
        mChatItemImInviteCpBinding.firstImage.loadCircleImageWithDefault(avatar)
        mChatItemImInviteCpBinding.secondImage.loadCircleImageWithDefault(cpAvatar)
    }

    override fun initContentView() {
        val view = LayoutInflater.from(root.context).inflate(R.layout.chat_item_im_invite_cp,
            binding.messageContainer, false)
        binding.messageContainer.addView(view)
        // Tracks the child looked up last, so a missing one can be reported
        var missingId = R.id.iv_avatar_bg
        // iv_avatar_bg, iv_bg and tv_cp_tips are only checked for presence, and just the two
        // avatar images are kept in the binding. The first missing child, in lookup order, is
        // reported by the exception at the end.
        if (ViewBindings.findChildViewById(view, R.id.iv_avatar_bg) as ImageView? != null) {
            missingId = R.id.iv_avatar_blue
            val ivAvatarBlue = ViewBindings.findChildViewById(view, R.id.iv_avatar_blue) as ImageView?
            if (ivAvatarBlue != null) {
                missingId = R.id.iv_avatar_red
                val ivAvatarRed = ViewBindings.findChildViewById(view, R.id.iv_avatar_red) as ImageView?
                if (ivAvatarRed != null) {
                    missingId = R.id.iv_bg
                    if (ViewBindings.findChildViewById(view, R.id.iv_bg) as ImageView? != null) {
                        missingId = R.id.tv_cp_tips
                        if (ViewBindings.findChildViewById(view, R.id.tv_cp_tips) as TextView? != null) {
                            mChatItemImInviteCpBinding = AvatarPairBinding(
                                view as ConstraintLayout,
                                ivAvatarBlue,
                                ivAvatarRed,
                                0
                            )
                            return
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
