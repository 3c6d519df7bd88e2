package app.model

import com.google.gson.annotations.SerializedName

/**
 * 公会主播收益排行列表响应
 */
data class AgencyAnchorIncomeRankingListResponse(
    @SerializedName("topThreeList")
    val topThreeList: List<GuildAnchorIncomeRankingItemVO>?,
    @SerializedName("list")
    val list: List<GuildAnchorIncomeRankingItemVO>?,
)
