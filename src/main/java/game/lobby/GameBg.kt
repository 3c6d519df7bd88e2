/*
 * Holds the game_bg "hide" flag; GameSetupMessage builds it with false.
 */
package game.lobby

import com.google.gson.annotations.SerializedName

data class GameBg(
    @SerializedName("hide")
    val hide: Boolean = true
)
