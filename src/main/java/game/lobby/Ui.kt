/*
 * Groups five lobby element settings under snake_case JSON keys, each built from its own class's
 * defaults.
 */
package game.lobby

import com.google.gson.annotations.SerializedName

data class Ui(
    @SerializedName("game_bg")
    val gameBg: GameBg = GameBg(),
    @SerializedName("join_btn")
    val joinBtn: JoinBtn = JoinBtn(),
    @SerializedName("cancel_join_btn")
    val cancelJoinBtn: CancelJoinBtn = CancelJoinBtn(),
    @SerializedName("lobby_players")
    val lobbyPlayers: LobbyPlayers = LobbyPlayers(),
    @SerializedName("lobby_player_kickout_icon")
    val lobbyPlayerKickoutIcon: LobbyPlayerKickoutIcon = LobbyPlayerKickoutIcon(),
)
