/*
 * Gson response carrying a diamond target and active-day count as strings, plus a nullable list of
 * per-day AgencyMemberDataDateInfo entries.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AgencyMemberDataInfoResponse(
    @SerializedName("diamondTarget")
    val diamondTarget: String?,
    @SerializedName("activeDays")
    val activeDays: String?,
    @SerializedName("dailyTargetList")
    val dailyTargetList: List<AgencyMemberDataDateInfo>?
) : Serializable
