/*
 * An immutable row of user and reward fields; only vipLevel, coin and rewardGold are non-null.
 */
package com.lantaren.bean

data class LuckyPoolMomentBean(
    val avatar: String?,
    val nick: String?,
    val userId: String?,
    val gender: String?,
    val countryCode: String?,
    val rankingListHiddenSwitch: String?,
    val isSelf: Boolean?,
    val vipLevel: Int,
    val coin: Int,
    val rewardGold: String,
    val vipLevelUrl: String?,
    val levelPicList: List<String>?
)
