/*
 * Models a gift-send request that Gson writes as JSON, each field under the key in its annotation.
 * sendSource and giftSource default to fixed strings, and the hit, VIP and free-period fields
 * default to null. The secondary constructor maps the gift dialog's arguments onto the primary
 * one. isTreasureGift is marked transient, so Gson leaves it out of the JSON and it only travels
 * with the object.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * The secondary constructor passes its arguments by position. businessType fills sendSource,
 * source fills giftSource and timeGiftRelId fills relId. hitSessionId, the free-period times and
 * vipLevelIconUrl stay null.
 */
data class GiftSendBean(
    @SerializedName("roomId")
    private val roomId: String,
    @SerializedName("recvUserIdList")
    val recvUserIdList: Array<String>,
    @SerializedName("giftId")
    val giftId: String,
    @SerializedName("sendNum")
    private val sendNum: Int,
    @SerializedName("sendSource")
    private val sendSource: String = "VOICE_ROOM",
    @SerializedName("giftSource")
    val giftSource: String = "GOLD",
    @SerializedName("hitSessionId")
    var hitSessionId: String? = null,
    @SerializedName("relId")
    private var relId: String? = null,
    @SerializedName("hitType")
    val hitType: Boolean? = null,
    @SerializedName("giftIcon")
    val giftIcon: String? = null,
    @SerializedName("vipType")
    private var vipType: Int? = null,
    @SerializedName("vipLevel")
    var vipLevel: Int? = null,
    @SerializedName("freeStartTime")
    private var freeStartTime: String? = null,
    @SerializedName("freeEndTime")
    private var freeEndTime: String? = null,
    @SerializedName("vipLevelIconUrl")
    private var vipLevelIconUrl: String? = null,
    // Local flag only; not sent in the request body
    @JvmField
    @Transient
    val isTreasureGift: Boolean = false,
) {
    /** The form the gift dialog builds a send request in; fromHit marks a treasure (lucky) gift. */
    constructor(
        roomId: String, receiverIds: Array<String>, giftTypeId: String, giftNum: Int, businessType: String,
        source: String, timeGiftRelId: String?, hitType: Boolean?, giftIcon: String?, vipType: Int?, vipLevel: Int?,
        fromHit: Boolean
    ) : this(
        roomId, receiverIds, giftTypeId, giftNum, businessType, source, null, timeGiftRelId, hitType, giftIcon,
        vipType, vipLevel, isTreasureGift = fromHit
    )

    /**
     * This replaces the generated form so the receiver array shows its contents through
     * contentToString instead of its identity. The private fields are printed as well.
     */
    override fun toString(): String {
        return "GiftSendBean(roomId=$roomId, recvUserIdList=${recvUserIdList.contentToString()}, giftId=$giftId, sendNum=$sendNum, sendSource=$sendSource, giftSource=$giftSource, hitSessionId=$hitSessionId, relId=$relId, hitType=$hitType, giftIcon=$giftIcon, vipType=$vipType, vipLevel=$vipLevel, freeStartTime=$freeStartTime, freeEndTime=$freeEndTime, vipLevelIconUrl=$vipLevelIconUrl, isTreasureGift=$isTreasureGift)"
    }
}
