package app.model

import com.google.gson.annotations.SerializedName

//响应数据实体
data class AssignCpRoomResponse(
    @SerializedName("roomId")
    var roomId: String?
)
