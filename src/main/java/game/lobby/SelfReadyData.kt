package game.lobby

import com.google.gson.annotations.SerializedName

/**
 * Data of the "app_common_self_ready" state.
 */
data class SelfReadyData(
    @SerializedName("isReady")
    val ready: Boolean
)
