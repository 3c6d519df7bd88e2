/*
 * Holds the gift panel data that Gson builds from JSON: the root is a list of tab entries, and
 * each entry carries a gift type, its rates, a banner value, a visibility flag and a list of
 * gifts. Each gift keeps server fields alongside mutable client-side ones, such as viewType, which
 * defaults to the COMMON ordinal. Derived properties sort gifts into week-star and customized
 * kinds by exact string checks.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Extending ArrayList with a fixed element type lets a top-level JSON array map straight onto this
 * class, which adds no members beyond its nested types.
 */
class LantaRenGiftBean : ArrayList<LantaRenGiftBean.LantaRenGiftBeanItem>() {
    /**
     * The entries' ordinals serve as viewType integers (COMMON 0, LUCK 1, BACKPACK 2, CUSTOM 3),
     * so reordering them changes the stored values.
     */
    enum class LantaRenGiftTypeEnum {
        COMMON,     // 普通礼物类型
        LUCK,       // 幸运礼物类型
        BACKPACK,   // 背包礼物类型
        CUSTOM      // 定制礼物类型
    }

    /**
     * Every parameter has a default, so Kotlin emits a no-arg constructor and JSON keys that are
     * absent stay null.
     */
    data class LantaRenGiftBeanItem(
        @SerializedName("giftDisplayVOList")
        val giftDisplayVOList: ArrayList<GiftDisplayVO>? = null,
        @SerializedName("giftType")
        val giftType: String? = null,
        @SerializedName("experienceRate")
        val experienceRate: String? = null,
        @SerializedName("diamondRate")
        val diamondRate: String? = null,
        @SerializedName("bannerGoldValue")
        val bannerGoldValue: String? = null,
        @SerializedName("tabVisible")
        val tabVisible : Boolean? = null
    ) {
        /**
         * The val fields are fixed once parsed, while the var fields can be reassigned afterwards;
         * absent keys keep their defaults, so giftNum is 0 and viewType is 0.
         */
        data class GiftDisplayVO(
            @SerializedName("giftIcon")
            val giftIcon: String? = null,
            @SerializedName("giftName")
            val giftName: String? = null,
            @SerializedName("giftValue")
            val giftValue: String? = null,
            @SerializedName("giftValueDisplay")
            val giftValueDisplay: String? = null,
            @SerializedName("id")
            val id: Int? = null,
            @SerializedName("hitType")
            val hitType: Boolean? = null,
            @SerializedName("giftNum")
            val giftNum: Int = 0,
            @SerializedName("giftLabelIcon")
            val giftLabelIcon: String? = null,
            @SerializedName("weekStartType")
            val weekStartType: String? = null, // YES(周星礼物)
            @SerializedName("weekStartUsername")
            val weekStartUsername: String? = null, // 周星名称
            @SerializedName("weekStartUserAvatar")
            val weekStartUserAvatar: String? = null, // 周星头像
            @SerializedName("giftType")           // CUSTOMIZED（定制礼物）
            val giftType: String? = null,
            @SerializedName("customizedName")
            val customizedName: String? = null,
            @SerializedName("customizedAvatar")
            val customizedAvatar: String? = null,

            // 自定义 viewtype
            @SerializedName("viewType")
            var viewType: Int = LantaRenGiftTypeEnum.COMMON.ordinal,
            // 自定义 背包是否是限时礼物
            @SerializedName("isTimeGiftType")
                var isTimeGiftType :String? = null,
            @SerializedName("timeGiftRelId")
                var timeGiftRelId:String? = null,
            @SerializedName("expireTime")
                var expireTime:String? = null,
            @SerializedName("vipType")
                var vipType: Int? = null,
            @SerializedName("vipLevel")
                var vipLevel: Int? = null,
            @SerializedName("freeStartTime")
                var freeStartTime:String? = null,
            @SerializedName("freeEndTime")
                var freeEndTime:String? = null,
            @SerializedName("vipLevelIconUrl")
                var vipLevelIconUrl:String? = null
        ) : Serializable {
            /** The week star's nickname, as the gift panel's week tab reads it. */
            val weekStartUserNickname: String? get() = weekStartUsername

            // Both conditions must hold: giftType "CUSTOMIZED" with a null or empty customizedName
            // gives false, and the match is case-sensitive.
            val isCustomized: Boolean
                /**
                 * @return 是否是定制礼物
                 */
                get() = giftType == "CUSTOMIZED" && !customizedName.isNullOrEmpty()

            /**
             * 是否是周星礼物
             */
            val isWeekStart: Boolean get() {
               // A null weekStartType, or any casing other than exactly "YES", gives false.
               return weekStartType == "YES"
            }
        }
    }

}
