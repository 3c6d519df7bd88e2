/*
 * Turns a message type and its attachment into a short preview string. Custom messages show their
 * attachment's data JSON, and other known types map to fixed string resources.
 */
package app.chat

import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.selrevik.module_main.ui.attachments.base.BaseCustomAttachment

object MessageBriefUtils {

    @JvmStatic
    fun briefForType(mte: MsgTypeEnum, attachment: MsgAttachment?): String? {
        when (mte) {
            MsgTypeEnum.custom -> {
                return if (attachment is BaseCustomAttachment<*>) {
                    // Only BaseCustomAttachment subclasses expose JSON, and other custom
                    // attachments get the not-supported tip.
                    attachment.getDataJson()
                } else {
                    R.string.chat_message_not_support_tips.getStringRes()
                }
            }
            MsgTypeEnum.image -> return R.string.chat_reply_message_brief_image.getStringRes()
            MsgTypeEnum.video -> return R.string.chat_reply_message_brief_video.getStringRes()
            MsgTypeEnum.avchat -> return R.string.chat_reply_message_call.getStringRes()
            MsgTypeEnum.audio -> return R.string.chat_reply_message_brief_audio.getStringRes()
            MsgTypeEnum.location -> return R.string.chat_reply_message_brief_location.getStringRes()
            MsgTypeEnum.file -> return R.string.chat_reply_message_brief_file.getStringRes()
            MsgTypeEnum.robot -> return R.string.chat_reply_message_brief_robot.getStringRes()
            MsgTypeEnum.tip -> return R.string.text_reminder_message.getStringRes()
            MsgTypeEnum.notification -> return R.string.chat_reply_notification.getStringRes()
            else -> {
                return null
            }
        }
    }

    @JvmStatic
    fun briefOfRecent(contact: RecentContact): String {
        val type = contact.getMsgType()
        // The brief falls back from the type brief to the contact's content and then to the
        // not-supported tip, so the result is never null. For example, a text message gives null
        // here and then uses its content.
        var brief: String? = briefForType(type, contact.getAttachment())
        if (brief == null) {
            brief = contact.getContent()
        }
        if (brief == null) {
            brief = R.string.chat_message_not_support_tips.getStringRes()
        }
        return brief
    }
}
