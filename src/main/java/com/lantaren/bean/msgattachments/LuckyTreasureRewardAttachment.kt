/*
 * Defines attachment type 57 for a lucky-treasure reward, whose payload Data maps each property to
 * a JSON key through Gson's SerializedName. Data extends GiftInfoHolder, built with null, and
 * implements Selectable and RoomInfo. It answers every overridden accessor straight from its own
 * immutable fields, so code working through those supertypes reads the reward with no conversion
 * step. Several accessors return a field stored under a different name, noted at each override.
 */
package com.lantaren.bean.msgattachments

import velrera.BaseAttachment
import app.model.GiftInfoHolder
import com.google.gson.annotations.SerializedName
import com.lantaren.bean.RoomInfo
import com.lantaren.bean.Selectable
import java.io.Serializable

class LuckyTreasureRewardAttachment : BaseAttachment<LuckyTreasureRewardAttachment.Data>(), Serializable {

    /**
     * The sibling LuckyTreasureRewardNormalAttachment returns 56 but carries an identically shaped
     * Data.
     */
    override fun getType() = 57

    /**
     * The four identity fields use JvmField so Kotlin generates no getters such as getRoomId,
     * which would clash on the JVM with the explicit overrides below.
     */
    data class Data(
            @SerializedName("roomId")
            @JvmField val roomId: String?,
            @SerializedName("userId")
            @JvmField val userId: String?,
            @SerializedName("nickname")
            @JvmField val nickname: String?,
            @SerializedName("avatar")
            @JvmField val avatar: String?,
            @SerializedName("giftId")
            val giftId: Int?,
            @SerializedName("giftName")
            val giftName: String?,
            @SerializedName("giftSource")
            val giftSource: String?,
            @SerializedName("times")
            val times: Int?,
            @SerializedName("rewardType")
            val rewardType: String?,
            @SerializedName("rewardNum")
            val rewardNum: String?,
            @SerializedName("giftIconUrl")
            val giftIconUrl: String?,
            @SerializedName("animeLevel")
            val animeLevel: String?,
            @SerializedName("allTimesEn")
            val allTimesEn: String?,
            @SerializedName("allTimesAr")
            val allTimesAr: String?,
            @SerializedName("arBannerScreenUrl")
            val arBannerScreenUrl: String?,
            @SerializedName("otherLangBannerScreenUrl")
            val otherLangBannerScreenUrl: String?,
            @SerializedName("showEffect")
            val showEffect: Int = 0,
    ) : GiftInfoHolder(null), Selectable, RoomInfo {
        /**
         * Reuses giftId as the animation type, so it is null whenever the message carried no
         * giftId.
         */
        override val animateType: Int?
            get() {
            return giftId
        }

        override fun getRoomId(): String? = roomId

        override fun getUserId(): String? = userId

        override fun getNickname(): String? = nickname

        override fun getAvatar(): String? = avatar

        override fun getArBannerUrl(): String? {
            return arBannerScreenUrl
        }

        /**
         * Yields the icon URL, not giftName.
         */
        override fun getName(): String? {
            return giftIconUrl
        }

        // true when the rewarded gift came from a lucky bag
        override fun isSelected(): Boolean {
            // A null giftSource compares unequal here and gives false rather than throwing.
            return "LUCKYBAG" == giftSource
        }

        override fun getEffectType(): Int {
            return showEffect
        }

        override fun getCoverUrl(): String? {
            return otherLangBannerScreenUrl
        }

        /**
         * The title is rewardNum as an unparsed string; getLanguage likewise returns nickname and
         * getMemberCount returns times.
         */
        override fun getTitle(): String? {
            return rewardNum
        }

        override fun getLanguage(): String? {
            return nickname
        }

        override fun getMemberCount(): Int? {
            return times
        }
    }
}
