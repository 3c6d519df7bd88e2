/*
 * Holds the lobby_players "custom" flag for Ui, true by default.
 */
package game.lobby

import com.google.gson.annotations.SerializedName

data class LobbyPlayers(
    @SerializedName("custom")
    val custom: Boolean = true
)
