package app.model

import com.google.gson.annotations.SerializedName

/** One recent jackpot winner (gift/luckyMax/jackpot/recent-winner), shown in the gift panel's carousel. */
data class RecentWinner(
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("rewardGold") val rewardGold: String? = null,
    @SerializedName("jackpotTier") val jackpotTier: String? = null
)
