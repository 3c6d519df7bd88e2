/*
 * Gson maps six JSON keys with the same names onto these six read-only fields.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * The types are non-null, but Gson can still leave a field null when its key is missing.
 */
data class GetSudGameNewCodeResponse(
    @SerializedName("appkey")
    val appkey: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("roomId")
    val roomId: String,
    @SerializedName("mgId")
    val mgId: String,
    @SerializedName("language")
    val language: String
)
