package com.lantaren.bean

/**
 * nick:用户昵称
 * avatar:用户头像
 * rewardGold:金币奖励金额
 */
data class LuckyPoolJackpotBean(
    val avatar: String?,
    val nick: String?,
    val multiplier: Int,
    val coin: Int,
    val rewardGold: String,
    val jackpotRewardPercent: String,
    val jackpotTier: Int?
)
