/*
 * Gson-mapped invite naming a room, a game with its name and icon, and a mic mode; all four are
 * declared non-null strings.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class VoiceGameInvite(
    @SerializedName("roomId") val roomId: String,
    @SerializedName("gameName") val gameName: String,
    @SerializedName("gameIcon") val gameIcon: String,
    @SerializedName("micMode") val micMode: String,
) {
    /**
     * Labelled InviteIntoVoiceGameBean in output.
     */
    override fun toString(): String {
        return "InviteIntoVoiceGameBean(roomId=$roomId, gameName=$gameName, gameIcon=$gameIcon, micMode=$micMode)"
    }
}
