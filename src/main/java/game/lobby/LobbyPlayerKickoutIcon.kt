/*
 * Holds the lobby_player_kickout_icon "hide" flag for Ui, true by default.
 */
package game.lobby

import com.google.gson.annotations.SerializedName

data class LobbyPlayerKickoutIcon(
    @SerializedName("hide")
    val hide: Boolean = true
)
