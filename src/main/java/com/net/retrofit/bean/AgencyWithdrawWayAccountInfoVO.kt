/*
 * Holds one name and value pair of withdraw account info, read from JSON by Gson.
 */
package com.net.retrofit.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * value is a var, so it can change after parsing; name cannot.
 */
@Keep
data class AgencyWithdrawWayAccountInfoVO(
    @SerializedName("name") val name:String?,
    @SerializedName("value") var value:String?
):Serializable
