package registry

import com.lantaren.ui.adapter.chatviewholder.roomchat.EmojiGameViewHolder
import com.lantaren.ui.adapter.chatviewholder.roomchat.EmojiViewHolder
import com.lantaren.ui.adapter.chatviewholder.roomchat.GetGoldLuckyBagViewHolder
import com.lantaren.ui.adapter.chatviewholder.roomchat.GiftMarqueeViewHolder
import com.lantaren.ui.adapter.chatviewholder.roomchat.JackpotHitViewHolder
import com.lantaren.ui.adapter.chatviewholder.roomchat.LantaRenWelcomeRoomViewHolder
import com.lantaren.ui.adapter.chatviewholder.roomchat.LuckyBagViewHolder
import com.lantaren.ui.adapter.chatviewholder.roomchat.LuckyGiftViewHolder
import com.lantaren.ui.adapter.chatviewholder.roomchat.PkResultTipViewHolder
import com.lantaren.ui.adapter.chatviewholder.roomchat.SendLuckyBagViewHolder
import com.lantaren.ui.adapter.chatviewholder.roomchat.SingleGiftViewHolder
import com.lantaren.ui.adapter.chatviewholder.roomchat.SmallRewardViewHolder
import com.lantaren.ui.adapter.chatviewholder.roomchat.StringViewHolder
import com.lantaren.ui.adapter.chatviewholder.roomchat.TextViewHolder
import com.lantaren.ui.adapter.chatviewholder.roomchat.TipsViewHolder

/**
 * The room chat holder class for each message type, as the attachments report it in getType():
 * the holder's data is the attachment's value. A type not listed here gets the EmptyViewHolder.
 */
class HolderRegistry private constructor() {
    val holderClasses: Map<Int, Class<*>> = mapOf(
        3 to LantaRenWelcomeRoomViewHolder::class.java, // EnterRoomAttachment
        8 to TextViewHolder::class.java, // BarrageTextAttachment
        10 to StringViewHolder::class.java, // SystemAnnouncementAttachment
        11 to StringViewHolder::class.java, // RoomAnnouncementAttachment
        14 to SingleGiftViewHolder::class.java, // SendGiftAttachment, one receiver
        15 to SingleGiftViewHolder::class.java, // SendGiftRoomAttachment, one receiver
        16 to SingleGiftViewHolder::class.java, // SendGiftAllRoomAttachment, one receiver
        18 to GiftMarqueeViewHolder::class.java, // any gift to several receivers
        17 to LuckyGiftViewHolder::class.java, // SendGiftLuckyGiftAttachment
        21 to EmojiViewHolder::class.java, // UserSendEmojiAttachment
        22 to EmojiGameViewHolder::class.java, // UserSendEmojiAttachment, random-number emoji
        23 to SmallRewardViewHolder::class.java, // SendGiftLuckyGiftNormalAttachment
        29 to TipsViewHolder::class.java, // LantaRenTipsAttachment
        32 to PkResultTipViewHolder::class.java, // PKResultTipAttachment
        45 to SendLuckyBagViewHolder::class.java, // LuckyBagEvent
        46 to LuckyBagViewHolder::class.java, // LuckyBagGiftMessage
        47 to GetGoldLuckyBagViewHolder::class.java, // LuckyBagGoldMessage
        54 to JackpotHitViewHolder::class.java, // LuckyTreasureJackpotHitAttachment
    )

    companion object {
        @JvmStatic
        val instance = HolderRegistry()
    }
}
