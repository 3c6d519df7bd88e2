/*
 * Gson-parsed withdraw confirmation reply holding data, traceId and timestamp, all nullable
 * strings.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class GuildMemberWithdrawConfirmResponse(
    @SerializedName("data") val data: String?,
    @SerializedName("traceId") val traceId: String?,
    @SerializedName("timestamp") val timestamp: String?
)
