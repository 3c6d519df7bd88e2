/*
 * Routes one room message to a MessageViewModel callback chosen by kind, which is fixed at
 * construction. Each branch casts the message to its attachment type, unwraps the data and passes
 * it to the matching owner callback's emit. A message of another type makes the cast throw, while
 * null data or a null list ends the call without emitting.
 */
package com.lantaren.services

import io.reactivex.functions.Consumer
import com.lantaren.bean.msgattachments.AgreeApplyUpMicAttachment
import com.lantaren.bean.msgattachments.InviteUpMicAttachment
import com.lantaren.bean.msgattachments.MicInfoAttachment
import com.lantaren.bean.msgattachments.UserSendEmojiAttachment

/**
 * 5 种麦位相关消息处理的合并实现。
 * kind = 0..4 对应 MicInfo / AgreeApplyUpMic / ApplyUpMic / InviteUpMic / UserSendEmoji
 */
class MicAttachmentHandler(
    val owner: MessageViewModel,
    val kind: Int
) : Consumer<Any> {

    override fun accept(message: Any) {
        val owner = this@MicAttachmentHandler.owner
        when (kind) {
            0 -> {
                val attachment = message as MicInfoAttachment
                val data = (attachment.data as MicInfoAttachment.Data?) ?: return
                val micList = data.micInfoList ?: return
                // Room info is updated before listeners are told, so a listener that reads
                // owner.roomInfo sees the new list. If roomInfo is null, only the emit happens.
                owner.roomInfo?.micInfoList = micList
                owner.micListCallback.emit(micList)
            }
            1 -> {
                val attachment = message as AgreeApplyUpMicAttachment
                val data = (attachment.data as AgreeApplyUpMicAttachment.Data?) ?: return
                owner.agreeApplyCallback.emit(data)
            }
            2 -> {
                val badgeUpdater = owner.badgeCountCallback
                // This branch ignores the message content and always emits 1.
                badgeUpdater.emit(1)
            }
            3 -> {
                val attachment = message as InviteUpMicAttachment
                val data = (attachment.data as InviteUpMicAttachment.InviteUpMicData?) ?: return
                owner.inviteUpMicCallback.emit(data)
            }
            else -> {
                val attachment = message as UserSendEmojiAttachment
                val data = (attachment.data as UserSendEmojiAttachment.UserSendEmoji?) ?: return
                owner.emojiCallback.emit(data)
            }
        }
    }
}
