package app.model2

import com.google.gson.annotations.SerializedName

// 进入语音房邀请内容
data class InviteIntoLantaRenBean(
    @SerializedName("roomId")
    val roomId: String,
    @SerializedName("roomName")
    val roomName: String,
    @SerializedName("roomCover")
    val roomCover: String
)
