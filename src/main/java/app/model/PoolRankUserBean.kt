package app.model

import com.google.gson.annotations.SerializedName

// ── Ranking / leaderboard ─────────────────────────────────────────────────────
data class PoolRankUserBean(
    @SerializedName("rankNo") val rankNo: Int?,
    @SerializedName("rankText") val rankText: String?,
    @SerializedName("userId") val userId: Long?,
    @SerializedName("nickname") val nickname: String?,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("gender") val gender: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("roomId") val roomId: Long?,
    @SerializedName("vipLevel") val vipLevel: Int?,
    @SerializedName("vipLevelUrl") val vipLevelUrl: String?,
    @SerializedName("levelPicList") val levelPicList: List<String>?,
    @SerializedName("medals") val medals: List<String>?,
    @SerializedName("score") val score: String?,
    @SerializedName("rewardGold") val rewardGold: String?,
    @SerializedName("jackpotTier") val jackpotTier: Int?,
    @SerializedName("jackpotRewardPercent") val jackpotRewardPercent: String?,
    @SerializedName("rankingListHiddenSwitch") val rankingListHiddenSwitch: String?,
    @SerializedName("isSelf") val isSelf: Boolean?
)
