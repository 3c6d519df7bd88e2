package app.model

import com.google.gson.annotations.SerializedName

/** Reply of voice-room/create: the new room's id. */
data class CreateRoomResponse(
    @SerializedName("roomId") val roomId: String? = null
)
