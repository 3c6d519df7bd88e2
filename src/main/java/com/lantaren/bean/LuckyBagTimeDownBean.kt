/*
 * Holds a lucky bag id, a bag count and a Long countdown value.
 */
package com.lantaren.bean

data class LuckyBagTimeDownBean(
    val luckyBagCount: Int,
    val timeDown: Long,
    val luckyBagId: String,
)
