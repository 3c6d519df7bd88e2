package app.model

import com.google.gson.annotations.SerializedName

/**
 * 公会主播排行单项 VO
 */
data class GuildAnchorIncomeRankingItemVO(
    @SerializedName("rank")
    val rank: Int?,
    @SerializedName("userId")
    val userId: Long?,
    @SerializedName("nickname")
    val nickname: String?,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("diamondIncome")
    val diamondIncome: String?
)
