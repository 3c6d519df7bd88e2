/*
 * Gson fills this from a JSON object; only applying and status are public, the other three fields
 * stay private.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class CreateApplyCheckResponse(
    @SerializedName("applying")
    val applying: Boolean?,

    @SerializedName("status")
    val status: String?,

    @SerializedName("rejectReason")
    private val rejectReason: String?,

    @SerializedName("traceId")
    private val traceId: String?,

    @SerializedName("timestamp")
    private val timestamp: String?
)
