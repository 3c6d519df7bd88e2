/*
 * Carries a notice that a lucky treasure jackpot was hit: the jackpot and its tier, the pool and
 * reward amounts, the hit time, the room, the sending user, the gift, and progress values before
 * and after. Every field is nullable and mutable, so readers must handle missing keys.
 */
package com.lantaren.bean.msgattachments

import velrera.BaseAttachment
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 幸运宝箱大奖命中通知
 */
class LuckyTreasureJackpotHitAttachment :
    BaseAttachment<LuckyTreasureJackpotHitAttachment.LuckyTreasureJackpotHitData?>(), Serializable {

    /**
     * Each attachment here returns a different constant; this one shares jackpotId, poolGold and
     * luckyProgress with the pool update attachment (55).
     */
    override fun getType(): Int = 54

    /**
     * The gold amounts and progress values arrive as strings, so any comparison or arithmetic
     * needs parsing and a path for bad input.
     */
    data class LuckyTreasureJackpotHitData(
        @SerializedName("jackpotId") var jackpotId: Int?,
        @SerializedName("poolGold") var poolGold: String?,
        @SerializedName("jackpotTier") var jackpotTier: Int?,
        @SerializedName("rewardGold") var rewardGold: String?,
        @SerializedName("hitTime") var hitTime: Long?,
        @SerializedName("roomId") var roomId: String?,
        @SerializedName("sendUserId") var sendUserId: String?,
        @SerializedName("sendUserNickname") var sendUserNickname: String?,
        @SerializedName("sendUserAvatar") var sendUserAvatar: String?,
        @SerializedName("giftId") var giftId: Int?,
        @SerializedName("giftName") var giftName: String?,
        @SerializedName("luckyProgress") var luckyProgress: String?,
        @SerializedName("luckyProgressBefore") var luckyProgressBefore: String?
    ) {
        /**
         * Lists all thirteen fields, including the avatar and both progress values.
         */
        override fun toString(): String =
            "Data(jackpotId=$jackpotId, poolGold=$poolGold, jackpotTier=$jackpotTier, rewardGold=$rewardGold, " +
                "hitTime=$hitTime, roomId=$roomId, sendUserId=$sendUserId, sendUserNickname=$sendUserNickname, " +
                "sendUserAvatar=$sendUserAvatar, giftId=$giftId, giftName=$giftName, luckyProgress=$luckyProgress, " +
                "luckyProgressBefore=$luckyProgressBefore)"
    }
}
