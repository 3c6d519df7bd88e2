/*
 * Models a sign-in task list response as Gson-mapped, Serializable data classes. The outer bean
 * holds streak counters and the day list, and each day entry nests a gift detail. The same gift
 * type also fills giftConfVOS and bigGiftConf.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every property is nullable except todayIsSign, which is non-null and defaults to false when the
 * bean is built from Kotlin code.
 */
data class SignTaskListBean (
    @SerializedName("checkinDetail") val checkinDetail: MutableList<SignTaskCheckinDetail>?,
    @SerializedName("giftConfVOS") val giftConfVOS: MutableList<SignTaskGiftDetail> ?,
    @SerializedName("consecutiveDays") val consecutiveDays: Int?,
    @SerializedName("currentDayIndex") val currentDayIndex: Int?,
    @SerializedName("hasClaimedExtGift") val hasClaimedExtGift: Boolean ?,
    @SerializedName("todayIsSign")var todayIsSign:Boolean = false,
    @SerializedName("remddySize") var remddySize:Int?,
    @SerializedName("signSize") var signSize:Int?,
    @SerializedName("bigGiftConf") var bigGiftConf:SignTaskGiftDetail?
):Serializable{
    /**
     * Holds one entry per day in checkinDetail. giftConf and needRemddy are var, so callers can
     * change them after parsing.
     */
    data class SignTaskCheckinDetail (
        @SerializedName("dayIndex") val dayIndex: Int?,
        @SerializedName("hasCheckin") val hasCheckin: Boolean ?,
        @SerializedName("isReCheckin") val isReCheckin: Boolean ?,
        @SerializedName("giftConf") var giftConf: SignTaskGiftDetail ?,
        @SerializedName("needRemddy")var needRemddy:Boolean ?
    ):Serializable

    data class SignTaskGiftDetail (
        @SerializedName("dayIndex") val dayIndex: Int?,
        @SerializedName("icon") val icon: String?,
        @SerializedName("reCheckinCost") val reCheckinCost: String?
    ):Serializable
}
