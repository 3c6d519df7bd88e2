/*
 * Holds one page of transaction details parsed by Gson. hasNext flags whether more entries follow,
 * and both the list and its items may be null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class TransactionDetailsResponse(
    @SerializedName("currentPoint")
    val currentPoint: String?,
    @SerializedName("hasNext")
    val hasNext: Boolean?,
    @SerializedName("traceId")
    val traceId: String?,
    @SerializedName("timestamp")
    val timestamp: String?,
    @SerializedName("list")
    val list: List<TransactionDetailsItem?>?
)
