package app.model2

import com.google.gson.annotations.SerializedName

/** One sender of user/honorWall/giftHonorWallSupporters, with the value of the gifts sent. */
data class GiftSupporterBean(
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("giftValue") val giftValue: String? = null
)
