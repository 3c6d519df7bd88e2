package app.model

import com.google.gson.annotations.SerializedName

/**
 * 开屏启动页返回对象
 */
data class BootIndexInfoResponse(
    @SerializedName("isFirstOpenToday")
    val isFirstOpenToday: Boolean?,
    @SerializedName("checkinActivityStatus")
    val checkinActivityStatus: Boolean?
)
