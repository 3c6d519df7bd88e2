/*
 * Shows a game invitation message inside the shared chat message frame. initContentView inflates
 * the invite layout into the base holder's message container, checks its required child views and
 * stores them in inviteLantaRenBinding. bind then picks the bubble background by message
 * direction, runs the base bind, and fills the game icon and name from the message's
 * InviteGameAttachment. bind depends on initContentView having run first, because the binding is
 * lateinit.
 */
package com.selrevik.module_main.ui.adapter.viewholder.chatMessage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.emicaluclator.loancalculations.R
import com.example.common.utils.loadRoundedImage
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.selrevik.module_main.response.ChatMessageBean
import com.selrevik.module_main.ui.attachments.InviteGameAttachment
import talnebex.ChatMessageBinding
import talnebex.RecordStatusBinding
import androidx.viewbinding.ViewBindings

class InviteGameLantaRenViewHolder(parent: ChatMessageBinding, viewType: Int) :
    ChatMessageBaseViewHolder(parent, viewType) {

    /**
     * Assigned only by initContentView, and only when every required child view is found; reading
     * it before then throws UninitializedPropertyAccessException.
     */
    lateinit var inviteLantaRenBinding: RecordStatusBinding


    override fun bind(message: ChatMessageBean, lastMessage: ChatMessageBean?) {
        val messageInfo = message.message

        // Incoming and outgoing invites use different bubble backgrounds
        if (messageInfo.message.direct == MsgDirectionEnum.In) {
            // The image view's resources are used only as a way to reach getDrawable; any view in
            // the layout would serve.
            options.background =
                inviteLantaRenBinding.audioAnimation.resources.getDrawable(R.drawable.bg_chat_room_message_start)
        } else {
            options.background =
                inviteLantaRenBinding.audioAnimation.resources.getDrawable(R.drawable.bg_chat_room_message_end)
        }
        // Runs after the per-direction background is stored in options, so the base bind sees
        // it already set.
        super.bind(message, lastMessage)

        // The cast throws ClassCastException if this holder is bound to a message carrying any
        // other attachment type.
        val data = messageInfo.message.attachment as InviteGameAttachment
        // The icon is drawn with a corner radius of 8f, and a null data object passes a null icon
        // to loadRoundedImage.
        inviteLantaRenBinding.audioAnimation.loadRoundedImage(
            data.attachmentData.data?.gameIcon,
            8f
        )
        // A null data object or name gives TextView a null text, which it shows as empty.
        inviteLantaRenBinding.swipeHint.text = data.attachmentData.data?.gameName

    }

    override fun initContentView() {
        val layoutInflater = LayoutInflater.from(root.context)
        val container: ViewGroup = binding.messageContainer
        // Inflating with attachToRoot false and then calling addView gives the view the
        // container's layout params while keeping control of when it is added.
        val view = layoutInflater.inflate(R.layout.chat_message_invite_game_voice_room, container, false)
        container.addView(view)

        // Bind the inflated layout, failing on the first required view that is missing
        var missingId = R.id.iv_click
        if ((ViewBindings.findChildViewById(view, R.id.iv_click) as ImageView?) != null) {
            missingId = R.id.iv_game_icon
            val gameIcon = ViewBindings.findChildViewById(view, R.id.iv_game_icon) as ImageView?
            if (gameIcon != null) {
                missingId = R.id.tv_enter_room
                // tv_enter_room, iv_click and tv_invite_game_tip are only checked for presence and
                // are not passed into the binding.
                if ((ViewBindings.findChildViewById(view, R.id.tv_enter_room) as TextView?) != null) {
                    missingId = R.id.tv_invite_game_name
                    val gameName = ViewBindings.findChildViewById(view, R.id.tv_invite_game_name) as TextView?
                    if (gameName != null) {
                        missingId = R.id.tv_invite_game_tip
                        if ((ViewBindings.findChildViewById(view, R.id.tv_invite_game_tip) as TextView?) != null) {
                            missingId = R.id.v_line
                            val line: View? = ViewBindings.findChildViewById(view, R.id.v_line)
                            if (line != null) {
                                inviteLantaRenBinding =
                                    RecordStatusBinding(view as ConstraintLayout, gameIcon, gameName, line, 0)
                                // Returning here is the only way to skip the throw below.
                                return
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the fully qualified package:type/entry name, which makes the
        // error message identify the missing view exactly.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
