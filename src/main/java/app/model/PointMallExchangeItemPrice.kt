/*
 * Gson-mapped price entry pairing a day count with a string price.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class PointMallExchangeItemPrice(
    @SerializedName("day") val day: Int?,
    @SerializedName("price") val price: String?
)
