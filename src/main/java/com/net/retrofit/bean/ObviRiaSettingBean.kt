/*
 * Gson-mapped settings holding four effect and notification switches that all default to true, so
 * a freshly constructed bean has every switch on.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only luckyGiftNotificationEnabled is public; the other three switches are private, so outside
 * code can see them only through equals, hashCode, toString or copy.
 */
data class ObviRiaSettingBean(
        @SerializedName("giftEffectEnabled")
        private val giftEffectEnabled: Boolean = true,
        @SerializedName("rideEffectEnabled")
        private val rideEffectEnabled: Boolean = true,
        @SerializedName("giftGivingEffectEnabled")
        private val giftGivingEffectEnabled: Boolean = true,
        @SerializedName("luckyGiftNotificationEnabled")
        val luckyGiftNotificationEnabled: Boolean = true
) : Serializable
