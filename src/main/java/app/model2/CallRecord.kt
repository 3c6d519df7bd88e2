package app.model2

import com.google.gson.annotations.SerializedName

/**
 * One call of the call history (call/record/list). state 0-2 are the unanswered outcomes, 3 an
 * answered call with its duration in seconds; direction 0 is a call this user made.
 */
data class CallRecord(
    @SerializedName("state") val state: Int = 0,
    @SerializedName("result") val result: Int = 0,
    @SerializedName("direction") val direction: Int = 0,
    @SerializedName("duration") val duration: Long = 0,
    @SerializedName("time") val time: String? = null
)
