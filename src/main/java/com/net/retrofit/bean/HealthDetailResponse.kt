/*
 * Holds a health level code, settlement policy text and HealthyDesc entries, filled by Gson from
 * the annotated JSON keys.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HealthDetailResponse(
    @SerializedName("healthLevel") val healthLevel: String?,
    @SerializedName("settlementPolicy") val settlementPolicy: String?,
    @SerializedName("healthyDescList") val healthyDescList: List<HealthyDesc>?
): Serializable
