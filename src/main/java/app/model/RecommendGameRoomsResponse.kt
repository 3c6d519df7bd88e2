package app.model

import com.google.gson.annotations.SerializedName

/** Reply of voice-room/recommend/game/recommendList: recommended game rooms. */
data class RecommendGameRoomsResponse(
    @SerializedName("list") val list: List<GameRoomAssignResponse>? = null,
    @SerializedName("hasNext") val hasNext: Boolean? = null
)
