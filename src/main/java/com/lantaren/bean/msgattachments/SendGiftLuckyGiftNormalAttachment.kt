/*
 * Carries a lucky-gift draw result as a typed message attachment. BaseAttachment holds the parsed
 * LuckyGift payload, luckyGiftData hands it out, and getType reports a fixed code. LuckyGift maps
 * each JSON key by its serialized name and feeds those values into GiftInfoHolder and Selectable
 * through its overrides.
 */
package com.lantaren.bean.msgattachments

import velrera.BaseAttachment
import app.model.GiftInfoHolder
import com.google.gson.annotations.SerializedName
import com.lantaren.bean.Selectable
import java.io.Serializable

class SendGiftLuckyGiftNormalAttachment : BaseAttachment<SendGiftLuckyGiftNormalAttachment.LuckyGift>(), Serializable{
    /** The draw result this message carries. */
    val luckyGiftData: LuckyGift? get() = data

    /**
     * Every field is nullable, so readers must handle any key being absent from the payload; the
     * private fields are reached only through toString and the overrides below.
     */
    data class LuckyGift(
        @SerializedName("avatar")private val avatar: String?,
        @SerializedName("giftId")private val giftId: Int?,
        @SerializedName("nickname")val nickname: String?,
        @SerializedName("rewardNum")val rewardNum: String?,
        @SerializedName("rewardType")private val rewardType: String?,
        @SerializedName("times")private val times: Int?,
        @SerializedName("roomId") @get:JvmName("roomIdValue") val roomId: String?,
        @SerializedName("userId") @get:JvmName("userIdValue") val userId: String?,
        @SerializedName("arBannerScreenUrl")private val arBannerScreenUrl: String?,
        @SerializedName("otherLangBannerScreenUrl")private val otherLangBannerScreenUrl:String?,
        @SerializedName("giftSource")private val giftSource:String?,
        @SerializedName("animeLevel") @get:JvmName("animeLevelValue") val animeLevel: String?,
        @SerializedName("allTimesEn") @get:JvmName("allTimesEnValue") val allTimesEn: String?,
        @SerializedName("allTimesAr") @get:JvmName("allTimesArValue") val allTimesAr: String?,
        @SerializedName("giftIconUrl")private val giftIconUrl:String?,
        @SerializedName("luckyScreensList")private val luckyScreensList:List<Any>?
    ) : GiftInfoHolder(null), Selectable {
        /**
         * Selection means the gift came from the lucky-bag source: true only when giftSource is
         * exactly "LUCKYBAG", so a null or any other value gives false.
         */
        override fun isSelected(): Boolean {
            return "LUCKYBAG" == giftSource
        }

        /**
         * The animation type is the gift id itself, so a null giftId yields a null animateType.
         */
        override val animateType: Int?
            get() {
            return giftId
        }

        fun getAnimeLevel():String?{
            return animeLevel
        }

        fun getAllTimesAr():String?{
            return allTimesAr
        }

        fun getAllTimesEn():String?{
            return allTimesEn
        }
        fun getRoomId():String?{
            return roomId
        }
        fun getUserId():String?{
            return userId
        }
        /**
         * Prints every field, the private ones included, under the label Data rather than the
         * class name.
         */
        override fun toString(): String {
            return "Data(avatar=$avatar, giftId=$giftId, nickname=$nickname, rewardNum=$rewardNum, " +
                "rewardType=$rewardType, times=$times, roomId=$roomId, userId=$userId, " +
                "arBannerScreenUrl=$arBannerScreenUrl, otherLangBannerScreenUrl=$otherLangBannerScreenUrl, " +
                "giftSource=$giftSource, animeLevel=$animeLevel, allTimesEn=$allTimesEn, " +
                "allTimesAr=$allTimesAr, giftIconUrl=$giftIconUrl, luckyScreensList=$luckyScreensList)"
        }
    }

    /**
     * Fixed type code 23 for this attachment kind, distinct from the 12, 21 and 22 returned by the
     * other attachments here.
     */
    override fun getType(): Int {
        return 23
    }
}
