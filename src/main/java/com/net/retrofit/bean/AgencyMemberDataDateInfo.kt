/*
 * Holds one day's date, diamond target and active duration, each a nullable string that Gson
 * fills.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AgencyMemberDataDateInfo(
    val date: String?,
    @SerializedName("diamondTarget")
    val diamondTarget: String?,
    @SerializedName("activeDuration")
    val activeDuration: String?,
) : Serializable
