/*
 * Wraps a nullable dataList of agency master data entries parsed from JSON.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AgencyMasterDataInfoResponse(
    @SerializedName("dataList") val dataList: List<AgencyMasterDataInfoVO>?
) : Serializable
