/*
 * Carries one room gift event, with its fields filled from JSON by Gson through the SerializedName
 * keys. The Kotlin property names do not always match those keys: sendUserAvatar, sendUserNick and
 * weekStart* are read from "userAvatar", "userNick" and "weekStart*". The class plugs into the
 * gift display as a GiftInfoHolder, and its animation type is simply giftId. Through Selectable it
 * reports whether the gift came from "LUCKYBAG". isCustomized and isWeekStart each need both a
 * type marker and a non-empty name. A null customizedName makes the safe call yield null, and null
 * == true is false.
 */
package com.lantaren.bean

import app.model.GiftInfoHolder
import com.google.gson.annotations.SerializedName

/**
 * giftSource is private, so outside code sees it only through isSelected and toString. showEffect
 * is the only non-nullable field and defaults to 0.
 */
data class RoomGiftMessage(
    // 礼物id
    @SerializedName("giftId")
    var giftId: Int?,
    // 礼物数量
    @SerializedName("giftNum")
    var giftNum: Int?,
    // 连击
    @SerializedName("hitNum")
    var hitNum: Int?,
    // 接收人
    @SerializedName("recvUserInfo")
    var recvUserInfo: List<RecvUserInfo>?,
    // 发送人头像
    @SerializedName("userAvatar")
    var sendUserAvatar: String?,
    // 发送人昵称
    @SerializedName("userNick")
    var sendUserNick: String?,
    // 发送人uid
    @SerializedName("userId")
    var userId: String?,
    // 房间ID
    @SerializedName("roomId")
    var roomId: String?,
    // 连击类型
    @SerializedName("hitType")
    val hitType: String?,
    // 是否是周星荣耀礼物 YES
    @SerializedName("weekStartType")
    var weekStartType: String?,

    // 周星送出者昵称
    @SerializedName("weekStartUsername")
    var weekStartUsername: String?,
    // 礼物横幅地址
    @SerializedName("bannerUrl")
    var bannerUrl: String?,
    // 周星送出者头像
    @SerializedName("weekStartUserAvatar")
    var weekStartUserAvatar: String?,
    // CP礼物横幅地址
    @SerializedName("cpBannerUrl")
    var cpBannerUrl: String?,
    @SerializedName("giftSource")
    private var giftSource: String?,
    @SerializedName("giftType")
    val giftType: String? = null,//CUSTOMIZED：定制礼物
    @SerializedName("customizedName")
    val customizedName: String? = null,//定制礼物名称
    @SerializedName("customizedAvatar")
    val customizedAvatar: String? = null,//定制礼物头像
    @SerializedName("luckyRebateCoin")
    val luckyRebateCoin: Long? = null,//幸运礼物返还的金币
    @SerializedName("showEffect")
    val showEffect: Int = 0,//展示效果

) : GiftInfoHolder(), Selectable {
    /**
     * Describes one recipient in recvUserInfo. The sender's avatar and nick are repeated here
     * under the same "userAvatar"/"userNick" keys as the outer message. The per-recipient giftNum
     * and giftIcon sit alongside them.
     */
    data class RecvUserInfo(
        // 收礼人id
        @SerializedName("id")
        var id: Int?,
        // 收礼人昵称
        @SerializedName("nick")
        var nick: String?,
        // 收礼人头像
        @SerializedName("avatar")
        var avatar: String?,
        // 送礼人头像
        @SerializedName("userAvatar")
        var sendUserAvatar: String?,
        // 送礼人昵称
        @SerializedName("userNick")
        var sendUserNick: String?,
        // 礼物数量
        @SerializedName("giftNum")
        var giftNum: Int?,
        // 礼物icon
        @SerializedName("giftIcon")
        var giftIcon: String?,
        // CP状态
        @SerializedName("cpStatus")
        var cpStatus: String?,
    )

    /**
     * 是否为定制礼物：`giftType` 为 "CUSTOMIZED" 且 `customizedName` 非空。
     */
    fun isCustomized(): Boolean =
        ("CUSTOMIZED" == giftType) && customizedName?.isNotEmpty() == true

    /**
     * 是否为周星荣耀礼物：`weekStartType` 为 "YES" 且 `weekStartUsername` 非空。
     */
    fun isWeekStart(): Boolean {
        // Both checks are exact and case-sensitive: weekStartType "YES" with weekStartUsername ""
        // gives false, and "yes" with any name also gives false.
        return weekStartType == "YES" && !weekStartUsername.isNullOrEmpty()
    }

    /** The week-star flag: "YES" marks a week-star honour gift. */
    val flag: String? get() = weekStartType

    /**
     * 动画类型，等同于 giftId。
     */
    override val animateType: Int?
        get() = giftId

    /**
     * 礼物是否来自 LUCKYBAG
     */
    override fun isSelected(): Boolean =
        "LUCKYBAG" == giftSource

    /**
     * Replaces the data-class toString: the text begins "LantaRenSendGiftInfo(" instead of the
     * class name. It lists all 20 constructor properties by their Kotlin names, including the
     * private giftSource.
     */
    override fun toString(): String =
        "LantaRenSendGiftInfo(giftId=$giftId, giftNum=$giftNum, hitNum=$hitNum, recvUserInfo=$recvUserInfo, " +
            "sendUserAvatar=$sendUserAvatar, sendUserNick=$sendUserNick, userId=$userId, roomId=$roomId, " +
            "hitType=$hitType, weekStartType=$weekStartType, weekStartUsername=$weekStartUsername, " +
            "bannerUrl=$bannerUrl, weekStartUserAvatar=$weekStartUserAvatar, cpBannerUrl=$cpBannerUrl, " +
            "giftSource=$giftSource, giftType=$giftType, customizedName=$customizedName, " +
            "customizedAvatar=$customizedAvatar, luckyRebateCoin=$luckyRebateCoin, showEffect=$showEffect)"

}
