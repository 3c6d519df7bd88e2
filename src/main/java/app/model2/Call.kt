/*
 * Holds one call record that Gson parses from JSON, with each property bound to the key named in
 * its @SerializedName annotation.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "in" is read into inX because in is a Kotlin keyword and cannot name a property
 * without backticks.
 */
data class Call(
    @SerializedName("callId")
    val callId: Long,
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("duration")
    val duration: Long,
    @SerializedName("fromMatch")
    val fromMatch: Int,
    @SerializedName("hangUpType")
    val hangUpType: Int,
    @SerializedName("id")
    val id: Long,
    @SerializedName("in")
    val inX: Int,
    @SerializedName("read")
    val read: Int,
    @SerializedName("status")
    val status: Int,
    @SerializedName("type")
    val type: Int,
    @SerializedName("withUserId")
    val withUserId: Int
)
