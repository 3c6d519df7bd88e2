/*
 * Carries the join_btn "custom" flag for Ui, true by default.
 */
package game.lobby

import com.google.gson.annotations.SerializedName

data class JoinBtn(
    @SerializedName("custom")
    val custom: Boolean = true
)
