/*
 * Reports whether the user is an agent, a modify count, a disabled flag and button text, each
 * nullable for absent keys.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AgencyInfoResponseData(
    @SerializedName("isAgent") val isAgent: Boolean?,
    @SerializedName("modifyCount") val modifyCount: String?,
    @SerializedName("disabled") val disabled: Boolean?,
    @SerializedName("buttonText") val buttonText: String?
) : Serializable
