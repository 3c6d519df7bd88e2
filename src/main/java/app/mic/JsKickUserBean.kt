package app.mic

import com.google.gson.annotations.SerializedName

/**
 * js 被抱下麦
 */

data class JsKickUserBean (
    @SerializedName("userId") val userId: String?,
    @SerializedName("seat") val seat: Int?,
)
