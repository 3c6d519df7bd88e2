package game.lobby

import com.google.gson.annotations.SerializedName

/**
 * Data of the "app_common_self_in" state: join or leave the game, at a seat of a team.
 */
data class SelfInData(
    @SerializedName("isIn")
    val enabled: Boolean,
    @SerializedName("seatIndex")
    val count: Int,
    @SerializedName("isSeatRandom")
    val visible: Boolean,
    @SerializedName("teamId")
    val index: Int
)
