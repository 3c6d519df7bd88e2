/*
 * Wraps one Gson field, "custom", which is true unless a caller passes false.
 */
package game.lobby

import com.google.gson.annotations.SerializedName

data class CancelJoinBtn(
    @SerializedName("custom")
    val custom: Boolean = true
)
