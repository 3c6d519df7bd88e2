package app.model

import com.google.gson.annotations.SerializedName

/** Reply of voice-room/create: the new room's id, and a message to show when isToast is YES. */
data class CreateRoomResponse(
    @SerializedName("roomId") val roomId: String? = null,
    @SerializedName("isToast") val isToast: String? = null,
    @SerializedName("message") val message: String? = null
)
