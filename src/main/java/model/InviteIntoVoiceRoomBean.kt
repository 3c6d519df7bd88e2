package model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The room a private-chat invitation (INVITE_VOICE_ROOM) asks the other user into.
 */
data class InviteIntoVoiceRoomBean(
    @SerializedName("roomId") val roomId: String?,
    @SerializedName("roomName") val roomName: String?,
    @SerializedName("roomCover") val roomCover: String?
) : Serializable
