/*
 * Gson model of a wallet reply; only currentPoint is public, while traceId and timestamp stay
 * private.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class PointMallWalletInfoResponse(
    @SerializedName("traceId")
    private val traceId: String?,
    @SerializedName("timestamp")
    private val timestamp: String?,
    @SerializedName("currentPoint")
    val currentPoint: String?
)
