package app.chat

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.selrevik.module_main.ui.attachments.ChatTextWithUserInfoAttachment

/** A plain text message, or a text sent with the sender's profile. */
fun IMMessage.isTextMessage(): Boolean =
    msgType == MsgTypeEnum.text || (msgType == MsgTypeEnum.custom && attachment is ChatTextWithUserInfoAttachment)

/** The text the user wrote, whichever of the two text forms carries it. */
fun IMMessage.textContent(): String? =
    (attachment as? ChatTextWithUserInfoAttachment)?.attachmentData?.data?.text ?: content
