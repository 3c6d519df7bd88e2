/*
 * One health criterion read from JSON: its name, its value, whether it was reached, and a
 * comparison symbol, all nullable.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HealthyDesc(
    @SerializedName("healthName") val healthName: String?,
    @SerializedName("healthValue") val healthValue: String?,
    @SerializedName("reached") val reached: Boolean?,
    @SerializedName("compareSymbol") val compareSymbol: String?
): Serializable
