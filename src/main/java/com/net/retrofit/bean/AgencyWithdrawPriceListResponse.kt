/*
 * Gson maps one withdraw price option from the JSON keys priceId, money and diamond into nullable
 * strings.
 */
package com.net.retrofit.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Keep stops code shrinking from removing or renaming the class.
 */
@Keep
data class AgencyWithdrawPriceListResponse(
   @SerializedName("priceId") val priceId:String?,
   @SerializedName("money") val money:String?,
   @SerializedName("diamond") val diamond:String?,
):Serializable
