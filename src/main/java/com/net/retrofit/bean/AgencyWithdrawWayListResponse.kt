/*
 * Gson reads one withdraw way from a JSON list into nullable fields: ids, display name, icon,
 * remark, account info and a lastSelect flag.
 */
package com.net.retrofit.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * accountInfo stays a plain string here, and lastSelect is a nullable Boolean, so a missing key is
 * null rather than false.
 */
@Keep
data class AgencyWithdrawWayListResponse(
   @SerializedName("configId") val configId : String?,
   @SerializedName("wayId") val wayId : String?,
   @SerializedName("wayName") val wayName : String?,
   @SerializedName("accountInfo") val accountInfo : String?,
   @SerializedName("icon") val icon : String?,
   @SerializedName("remark") val remark : String?,
   @SerializedName("lastSelect") val lastSelect : Boolean?,
):Serializable {

}
