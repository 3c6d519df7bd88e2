/*
 * Declares a type-17 attachment whose payload describes a lucky gift draw result, with Gson
 * mapping each field from its JSON key. The payload subclasses BaseModel with a null argument and
 * implements Selectable, answering both from private fields instead of exposing them.
 */
package com.lantaren.bean.msgattachments

import velrera.BaseAttachment
import com.google.gson.annotations.SerializedName
import com.lantaren.bean.Selectable
import app.model.GiftInfoHolder as BaseModel
import java.io.Serializable

/**
幸运礼物开奖结果*/
class SendGiftLuckyGiftAttachment : BaseAttachment<SendGiftLuckyGiftAttachment.LuckyGiftData>(), Serializable {

    override fun getType() = 17

    /** The draw result this message carries. */
    val luckyGiftData: LuckyGiftData? get() = data

    /**
     * giftId, rewardType, giftSource and luckyScreensList are private, so callers reach them only
     * through the overrides below, toString and data-class equality.
     */
    data class LuckyGiftData(
        @SerializedName("avatar") val avatar: String?,
        @SerializedName("giftId") private val giftId: Int?,
        @SerializedName("nickname") val nickname: String?,
        @SerializedName("rewardNum") val rewardNum: String?,
        @SerializedName("rewardType") private val rewardType: String?,
        @SerializedName("times") val times: String?,
        @SerializedName("roomId") val roomId: String?,
        @SerializedName("userId") val userId: String?,
        @SerializedName("arBannerScreenUrl") val arBannerScreenUrl: String?,
        @SerializedName("otherLangBannerScreenUrl") val otherLangBannerScreenUrl: String?,
        @SerializedName("giftSource") private val giftSource: String?,
        @SerializedName("animeLevel") val animeLevel: String?,
        @SerializedName("allTimesEn") val allTimesEn: String?,
        @SerializedName("allTimesAr") val allTimesAr: String?,
        @SerializedName("giftIconUrl") val giftIconUrl: String?,
        @SerializedName("luckyScreensList") private val luckyScreensList: List<Any?>?

    ) : BaseModel(null), Selectable {
        /**
         * Returns giftId unchanged, so a payload without giftId yields a null animateType.
         */
        override val animateType: Int? get() = giftId

        /**
         * True only when giftSource is exactly LUCKYBAG; null or any other source gives false.
         */
        override fun isSelected(): Boolean = "LUCKYBAG" == giftSource

        /**
         * Lists every constructor field, private ones included, in declaration order.
         */
        override fun toString(): String =
            "Data(avatar=$avatar, giftId=$giftId, nickname=$nickname, rewardNum=$rewardNum, rewardType=$rewardType, " +
                "times=$times, roomId=$roomId, userId=$userId, arBannerScreenUrl=$arBannerScreenUrl, " +
                "otherLangBannerScreenUrl=$otherLangBannerScreenUrl, giftSource=$giftSource, animeLevel=$animeLevel, " +
                "allTimesEn=$allTimesEn, allTimesAr=$allTimesAr, giftIconUrl=$giftIconUrl, " +
                "luckyScreensList=$luckyScreensList)"
    }
}
