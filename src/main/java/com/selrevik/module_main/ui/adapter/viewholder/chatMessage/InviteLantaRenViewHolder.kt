/*
 * Shows a chat message that invites the user into a voice room. initContentView must run first: it
 * inflates the invite layout into the message container, checks that its required children exist,
 * and keeps the cover, room name and line views in inviteLantaRenBinding. bind then picks the
 * bubble background from the message direction, lets the base holder bind, and fills the cover
 * image and room name from the InviteIntoLantaRenAttachment.
 */
package com.selrevik.module_main.ui.adapter.viewholder.chatMessage

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.emicaluclator.loancalculations.R
import com.example.common.utils.loadRoundedImageWithPlaceholder
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.selrevik.module_main.response.ChatMessageBean
import com.selrevik.module_main.ui.attachments.InviteIntoLantaRenAttachment
import talnebex.ChatMessageBinding
import talnebex.RecordStatusBinding
import androidx.viewbinding.ViewBindings

/**
 * 邀请进语音房
 */
class InviteLantaRenViewHolder(
    binding: ChatMessageBinding,
    viewWidth: Int
) :
    ChatMessageBaseViewHolder(binding, viewWidth) {
    /**
     * Assigned only by initContentView; bind reads it, so calling bind first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var inviteLantaRenBinding: RecordStatusBinding

    /**
     * 初始化内容
     */
    override fun initContentView() {
        val inflater = LayoutInflater.from(root.context)
        val container = binding.messageContainer
        // Inflated with attachToRoot false so the container's layout params are used, then added
        // once by addView.
        val view = inflater.inflate(R.layout.chat_message_invite_voice_room, container, false)
        container.addView(view)
        // Each required child is looked up in turn; the id last tried names the missing one
        var missingId = R.id.iv_click
        // iv_click, tv_enter_room and tv_invite are only checked for presence; they are not kept
        // in the binding.
        if ((ViewBindings.findChildViewById(view, R.id.iv_click) as ImageView?) != null) {
            missingId = R.id.iv_cover
            val ivCover = ViewBindings.findChildViewById(view, R.id.iv_cover) as ImageView?
            if (ivCover != null) {
                missingId = R.id.tv_enter_room
                if ((ViewBindings.findChildViewById(view, R.id.tv_enter_room) as TextView?) != null) {
                    missingId = R.id.tv_invite
                    if ((ViewBindings.findChildViewById(view, R.id.tv_invite) as TextView?) != null) {
                        missingId = R.id.tv_room_name
                        val tvRoomName = ViewBindings.findChildViewById(view, R.id.tv_room_name) as TextView?
                        if (tvRoomName != null) {
                            missingId = R.id.v_line
                            val vLine = ViewBindings.findChildViewById(view, R.id.v_line) as View?
                            if (vLine != null) {
                                inviteLantaRenBinding =
                                    RecordStatusBinding(view as ConstraintLayout, ivCover, tvRoomName, vLine, 1)
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its resource
        // name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bind(messageBean: ChatMessageBean, groupMessage: ChatMessageBean?) {
        val diyMessage = messageBean.message

        val msg = diyMessage.message

        // Incoming messages get the start-side bubble; any other direction gets the end-side one.
        if (msg.direct == MsgDirectionEnum.In) {
            options.bubbleDrawable =
                inviteLantaRenBinding.audioAnimation.resources.getDrawable(R.drawable.bg_chat_room_message_start)
        } else {
            options.bubbleDrawable =
                inviteLantaRenBinding.audioAnimation.resources.getDrawable(R.drawable.bg_chat_room_message_end)
        }
        // The bubble drawable is put into options before the base bind runs, so it applies to this
        // message.
        super.bind(messageBean, groupMessage)
        // The cast throws ClassCastException if the message carries any other attachment type, so
        // this holder must only receive invite messages.
        val attachment = diyMessage.message.attachment as InviteIntoLantaRenAttachment
        val data = attachment.attachmentData
        // Without room data the URL is null. The default cover is given both as placeholder and
        // fallback, and corners are rounded by 8.
        inviteLantaRenBinding.audioAnimation.loadRoundedImageWithPlaceholder(
            data.data?.roomCover,
            8f,
            R.drawable.bg_default_cover, R.drawable.bg_default_cover
        )
        // Missing room data leaves the room name text empty.
        inviteLantaRenBinding.swipeHint.text = data.data?.roomName
    }
}
