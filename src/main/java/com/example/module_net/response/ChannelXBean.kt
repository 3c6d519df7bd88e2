/*
 * Describes one payment channel as parsed by Gson: store product and plan ids, display and
 * discount text, currency, exchange rate, icon and a list of pay types.
 */
package com.example.module_net.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * iapProductId is the only val here; every other field can be reassigned, and exchangeRate is kept
 * as a String.
 */
data class ChannelXBean(
    @SerializedName("iapProductId")
    val iapProductId: String?,
    @SerializedName("iapPlanId") var iapPlanId: String? = null,
    @SerializedName("id") var id: String?,
    @SerializedName("currency") var currency: String? = null,
    @SerializedName("discountText") var discountText: String? = null,
    @SerializedName("displayName") var displayName: String? = null,
    @SerializedName("channelName") var channelName: String? = null,
    @SerializedName("exchangeRate") var exchangeRate: String?,
    @SerializedName("icon") var icon: String? = null,
    @SerializedName("payTypeVOList") var payTypeVOList: ArrayList<PayTypeVOListBean>?
) : Serializable
