/*
 * Forwards room messages to the message service's onMessageReceived according to a dispatch index
 * fixed at construction, casting each message to the type expected for that index. Index 0 is the
 * exception: when the event's room matches the session room, it removes the recentMessages entries
 * matched by ClearBarrageAction and emits on giftCallBack. Gift messages at index 5 and emoji
 * messages at index 7 are filtered before forwarding. Any index above 10 or below 0 takes the last
 * branch.
 */
package com.lantaren.services

import io.reactivex.functions.Consumer
import com.lantaren.bean.RoomGiftMessage
import com.lantaren.bean.Selectable
import com.lantaren.bean.msgattachments.BarrageTextAttachment
import com.lantaren.bean.msgattachments.EnterRoomAttachment
import com.lantaren.bean.msgattachments.LuckyTreasureJackpotHitAttachment
import com.lantaren.bean.msgattachments.PKResultTipAttachment
import com.lantaren.bean.msgattachments.SendGiftAllRoomAttachment
import com.lantaren.bean.msgattachments.UserSendEmojiAttachment
import com.lantaren.bean.msgattachments.LantaRenTipsAttachment
import velrera.BaseAttachment
import velrera.LuckyBagGoldMessage
import velrera.LuckyBagEvent as OtherMessage
import velrera.RoomIdEvent
import java.util.Locale
import com.lantaren.widgets.emojigame.isRandomNum

class BarrageMsgConsumer(val owner: LantaRenMessageService, val dispatchIndex: Int) :
    Consumer<Any> {
    override fun accept(message: Any) {
        when (dispatchIndex) {
            0 -> {
                message as RoomIdEvent
                // A null attachment roomId equals a null listener roomId, so an event without an
                // id still clears when no session room is set.
                if (message.attachment?.roomId == owner.listener?.roomId) {
                    owner.recentMessages.removeAll(ClearBarrageAction)
                    owner.giftCallBack.emit(Unit)
                }
            }

            1 -> {
                message as BarrageTextAttachment
                owner.onMessageReceived(message)
            }

            2 ->{
                // Indices 2 and 10 accept any BaseAttachment and forward it unchanged.
                message as BaseAttachment<*>
                owner.onMessageReceived(message)
            }

            3 -> {
                message as LuckyBagGoldMessage
                owner.onMessageReceived(message)
            }

            4 -> {
                message as LuckyTreasureJackpotHitAttachment

                owner.onMessageReceived(message)
            }

            // 送礼
            5 -> {
                val baseAttachment = message as BaseAttachment<*>
                // All-room gift broadcasts are dropped before the other checks.
                if (baseAttachment is SendGiftAllRoomAttachment){
                    return
                }

                // Forwarded only when the payload is not selected and is not a RoomGiftMessage
                // flagged YES on a type other than 38. For example, flag YES with type 38 passes,
                // while flag YES with type 12 is dropped. A payload that is not a gift gives a
                // null flag and passes.
                if ((baseAttachment.attachment as? Selectable)?.isSelected != true &&
                    ((baseAttachment.attachment as? RoomGiftMessage)?.flag == "YES" && baseAttachment.type != 38).not()
                ) {
                    owner.onMessageReceived(baseAttachment)
                }
            }

            6 -> {
                message as EnterRoomAttachment
                owner.onMessageReceived(message)
            }

            7 -> {
                message as UserSendEmojiAttachment
                // The ROOT locale keeps the lowercasing independent of the device language. Only
                // GIF or random-number emojis go through, and a null emojiGame is dropped.
                val cartoon =
                    message.emojiGame?.emojiResourceType?.lowercase(Locale.ROOT) == "gif"
                val randomEmoji = message.emojiGame?.isRandomNum == true
                if (cartoon || randomEmoji) {
                    owner.onMessageReceived(message)
                }
            }

            8 -> {
                message as LantaRenTipsAttachment
                owner.onMessageReceived(message)
            }

            9 -> {
                message as PKResultTipAttachment
                owner.onMessageReceived(message)
            }

            10 -> {
                message as BaseAttachment<*>
                owner.onMessageReceived(message)
            }

            else -> {
                // This branch expects OtherMessage and throws ClassCastException for any other
                // type.
                message as OtherMessage
                owner.onMessageReceived(message)
            }
        }
    }
}
