/*
 * Holds one invite reward entry as Gson maps it from JSON, with every field, coin count included,
 * a nullable string.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class InviteRewardInfo(
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("nickname") val nickname: String?,
    @SerializedName("rewardTime") val rewardTime: String?,
    @SerializedName("userId") val userId: String?,
    @SerializedName("rewardCoins") val rewardCoins: String?,
)
