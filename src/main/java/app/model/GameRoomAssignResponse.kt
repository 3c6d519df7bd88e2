package app.model

import com.google.gson.annotations.SerializedName

/** Reply of voice-room/conf/assignGameRoom: the game room the user was matched into. */
data class GameRoomAssignResponse(
    @SerializedName("roomId") val roomId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("cover") val cover: String? = null
)
