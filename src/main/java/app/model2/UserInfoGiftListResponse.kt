package app.model2

import com.google.gson.annotations.SerializedName

// 用户资料礼物墙列表
data class UserInfoGiftListResponse(
    @SerializedName("giftHonorWallGiftVOList") val giftHonorWallGiftVOList: List<GiftHonorGift>?,
    @SerializedName("giftHonorWallSupporterVOList") val giftHonorWallSupporterVOList: List<GiftHonorWallSupporterVO>?,
    @SerializedName("totalGiftNum") val totalGiftNum: String?
)
