package calratro

import com.google.gson.annotations.SerializedName

/**
 * 更新房间特效设置请求
 */
data class ObviRiaSettingUpdateRequest(
    @SerializedName("giftEffectEnabled")
    val giftEffectEnabled: Boolean? = null,
    @SerializedName("rideEffectEnabled")
    val rideEffectEnabled: Boolean? = null,
    @SerializedName("giftGivingEffectEnabled")
    val giftGivingEffectEnabled: Boolean? = null,
    @SerializedName("luckyGiftNotificationEnabled")
    val luckyGiftNotificationEnabled: Boolean? = null
)
