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
                return if (attachment is BaseCustomAttachment) {
                    attachment.dataJson
                } else {
                    getStringRes(R.string.chat_message_not_support_tips)
                }
            }
            MsgTypeEnum.image -> return getStringRes(R.string.chat_reply_message_brief_image)
            MsgTypeEnum.video -> return getStringRes(R.string.chat_reply_message_brief_video)
            MsgTypeEnum.avchat -> return getStringRes(R.string.chat_reply_message_call)
            MsgTypeEnum.audio -> return getStringRes(R.string.chat_reply_message_brief_audio)
            MsgTypeEnum.location -> return getStringRes(R.string.chat_reply_message_brief_location)
            MsgTypeEnum.file -> return getStringRes(R.string.chat_reply_message_brief_file)
            MsgTypeEnum.robot -> return getStringRes(R.string.chat_reply_message_brief_robot)
            MsgTypeEnum.tip -> return getStringRes(R.string.text_reminder_message)
            MsgTypeEnum.notification -> return getStringRes(R.string.chat_reply_notification)
            else -> {
                return null
            }
        }
    }

    @JvmStatic
    fun briefOfRecent(contact: RecentContact): String {
        val type = contact.getMsgType()
        var brief: String? = briefForType(type, contact.getAttachment())
        if (brief == null) {
            brief = contact.getContent()
        }
        if (brief == null) {
            brief = getStringRes(R.string.chat_message_not_support_tips)
        }
        return brief
    }
}
