package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 *
 * @property hasNext Boolean?
 * @property list List<ApplyAgencyListBean>?
 */
data class ApplyAgencyListResponse(
    @SerializedName("hasNext") val hasNext: Boolean?,
    @SerializedName("list") val list: List<ApplyAgencyListBean>?
) : Serializable
