/*
 * Gson-mapped record of expiry data and item identifiers, all nullable.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * marketItemId and buyType are var, so they stay changeable after parsing.
 */
data class BuyBaseResponse(
    @SerializedName("expireTime")
    val expireTime: String?,
    @SerializedName("leaveDay")
    val leaveDay: String?,
    @SerializedName("marketItemId")
    var marketItemId: String?,
    @SerializedName("buyType")
    var buyType: String?,
    @SerializedName("knapsackId")
    val knapsackId: String?
):Serializable
