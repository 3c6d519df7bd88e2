package app.model

import com.google.gson.annotations.SerializedName

/** One room of voice-room/gold/agent/room, the rooms of the gold agents. */
data class GoldAgentRoomResponse(
    @SerializedName("roomId") val roomId: String? = null,
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("cover") val cover: String? = null
)
