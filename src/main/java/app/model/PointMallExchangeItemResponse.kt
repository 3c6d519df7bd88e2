/*
 * Holds one page of point-mall exchange items, with a next-page flag and a trace id and timestamp,
 * all nullable.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class PointMallExchangeItemResponse(
    @SerializedName("hasNext")
    val hasNext: Boolean?,
    @SerializedName("traceId")
    val traceId: String?,
    @SerializedName("timestamp")
    val timestamp: String?,
    @SerializedName("list")
    val list: List<PointMallExchangeItem>?
)
