/*
 * Models one purchasable price plan, carrying duration, gold amounts, store product ids, pay
 * channels and display price.
 */
package com.example.module_net.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gold, bonus, firstGoldBonus and recommended default to 0 when built in code; time and channel
 * only alias durationDay and channelList through getters, so they have no backing field and are
 * neither filled by Gson nor written by Java serialization.
 */
data class PriceListBean(
    @SerializedName("id")
    val id: String?,
    @SerializedName("durationDay")
    val durationDay: Int,
    @SerializedName("name")
    val name: String?,
    @SerializedName("payChannel")
    val payChannel: String?,
    @SerializedName("gold")
    val gold: Int = 0,
    @SerializedName("bonus")
    val bonus: Int = 0,
    @SerializedName("firstGoldBonus")
    val firstGoldBonus: Int = 0,
    @SerializedName("recommended")
    val recommended: Int = 0,
    @SerializedName("iapProductId")
    val iapProductId: String?,
    @SerializedName("iapPlanId")
    var iapPlanId: String? = null,
    @SerializedName("discountText")
    var discountText: String? = null,
    @SerializedName("channelList")
    val channelList: ArrayList<ChannelBean>?,
    @SerializedName("isCheckout")
    var isCheckout: Boolean,
    @SerializedName("money")
    var money: String,
    @SerializedName("showPrice")
    var showPrice: String
) : Serializable {
    /** The plan's length in days, as the VIP price list shows it. */
    val time: Int get() = durationDay

    /** The pay channels of this price. */
    val channel: ArrayList<ChannelBean>? get() = channelList

}
