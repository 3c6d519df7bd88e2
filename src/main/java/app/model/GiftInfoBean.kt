package app.model

import com.google.gson.annotations.SerializedName

// 礼物展示信息实体
data class GiftInfoBean(
    @SerializedName("id") val id: String?,
    @SerializedName("giftName") val giftName: String?,
    @SerializedName("animateResource") val animateResource: String?,
    @SerializedName("giftIcon") val giftIcon: String?,
    @SerializedName("animateType") val animateType: Int?
)
