package app.model

import com.google.gson.annotations.SerializedName

// 领取礼包结果列表项
data class LuckBagReceiveResultItem(
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("luckBagIcon") val luckBagIcon: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("number") val number: String?,
    @SerializedName("txId") val txId: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("userId") val userId: String?,
    @SerializedName("giftName") val giftName: String?
)
