/*
 * Decides per attachment whether shouldFilter reports it as filtered: only lucky-gift messages,
 * lucky gift types and gifts with a rebate or selection stay unfiltered, and
 * RestrictedContentVisibility.isRestricted filters everything before any other check.
 */
package com.lantaren.utils

import velrera.BaseAttachment
import com.example.common.utils.RestrictedContentVisibility
import com.lantaren.bean.RoomGiftMessage

object GiftVisibilityFilter {

    /**
     * Compared after trim and uppercase, so only uppercase or numeric entries can match.
     */
    val LUCKY_GIFT_TYPES =
        setOf("LUCK", "LUCKY", "LUCKY_GIFT", "TREASURE_GIFT", "3", "10")

    val LUCKY_MESSAGE_TYPES = setOf(
        "send_gift_lucky_gift",
        "send_gift_lucky_gift_normal",
        "lucky_max_reward",
        "lucky_max_reward_normal",
        "lucky_max_jackpot_hit",
        "lucky_max_gift_hit_effect",
        "send_lucky_bag",
        "take_gift_lucky_bag",
        "revc_gold_lucky_bag",
        "lucky_bag_all_room_notify"
    )

    @JvmStatic
    fun shouldFilter(message: BaseAttachment<*>): Boolean {
        if (RestrictedContentVisibility.isRestricted) {
            return true
        }
        if (message.msgType in LUCKY_MESSAGE_TYPES) {
            return false
        }
        val giftMessage = message.payload as? RoomGiftMessage ?: return true
        // Example: giftType " lucky " becomes "LUCKY" and is kept; a null type never matches.
        val isLuckyGift = giftMessage.giftType?.trim()?.uppercase() in LUCKY_GIFT_TYPES
        val hasLuckyReward = (giftMessage.luckyRebateCoin ?: 0L) > 0L || giftMessage.isSelected
        return !(isLuckyGift || hasLuckyReward)
    }
}
