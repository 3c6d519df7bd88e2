/*
 * Gson-mapped price option for a duration, with optional discount data.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The day, id and price values are strings rather than numbers; isCheckout is the only var, so it
 * can be changed after construction; only discountPrice, discountTag and coinName have defaults,
 * so Kotlin callers must pass every other argument.
 */
data class Price(
        @SerializedName("day")
        val day: String?,
        @SerializedName("id")
        val id: String?,
        @SerializedName("price")
        val price: String?,
        @SerializedName("isCheckout")
        var isCheckout: Boolean?,
        @SerializedName("discountPrice")
        val discountPrice: Int? = 0,
        @SerializedName("discountTag")
        val discountTag: String? = null,
        @SerializedName("discountRate")
        val discountRate: Float?,
        @SerializedName("discountPercentage")
        val discountPercentage: String?,
        @SerializedName("coinName")
        val coinName: String? = null
) : Serializable
