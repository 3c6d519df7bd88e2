package app.model

import com.google.gson.annotations.SerializedName

/** Reply of gift/send/gift: the sender's gold balance after the gift. */
data class GiftSendResultResponse(
    @SerializedName("gold") val gold: String? = null
)
