/*
 * Wraps the nullable list of PriceListBean under the JSON key list.
 */
package com.example.module_net.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PriceListResponse(
    @SerializedName("list")
    val list: ArrayList<PriceListBean>?,
) : Serializable
