package app.model

import com.google.gson.annotations.SerializedName

/**
 * 定义与API响应JSON结构一致的数据模型。
 */
data class LantaRenUserResponse(
    @SerializedName("avatar")
    var avatar: String?,

    // 魅力等级图标 URL
    @SerializedName("charmLevelPicUrl")
    var charmLevelPicUrl: String?,

    @SerializedName("gender")
    var gender: String?,

    @SerializedName("inRoom")
    var inRoom: String?,

    @SerializedName("nickname")
    var nickname: String?,

    @SerializedName("roomCover")
    var roomCover: String?,


    @SerializedName("roomId")
    var roomId: String?,

    @SerializedName("userId")
    var userId: String?,

    @SerializedName("vipCoverUrl")
    var vipCoverUrl: String?,

    @SerializedName("vipLevel")
    var vipLevel: String?,

    @SerializedName("vipLevelUrl")
    var vipLevelUrl: String?,

    // 财富等级图标 URL
    @SerializedName("wealthLevelPicUrl")
    var wealthLevelPicUrl: String?,

    @SerializedName("region")
    var region: String?,


    @SerializedName("isBeautyId")
    val isBeautyId: Boolean? = false,



    @SerializedName("cuteId")
    val cuteId: String?,

    @SerializedName("age")
    val age: String?,


) {
    // BEAUTYID: 根据 isBeautyId 字段的布尔值转换为 "YES" 或 "NO"
    val beautyIdText: String
        get() = if (isBeautyId == true) "YES" else "NO"
}
