/*
 * An immutable record of one gift send, in which every field is nullable.
 */
package com.lantaren.bean

/**
 * Only luckyRebateCoin has a default (null), so callers may leave it out.
 */
data class LantaRenSendGiftCountBean(
    val hitNum: Int?,
    val sendUserAvatar: String?,
    val sendUserNick: String?,
    val weekStartType: String?,
    val weekStartUsername: String?,
    val recUserNickOrDesc:CharSequence?,
    val giftIcon: Any?,
    val userId: String?,
    val giftType: String?,
    val customizedName: String?,
    val luckyRebateCoin:Long? = null
)
