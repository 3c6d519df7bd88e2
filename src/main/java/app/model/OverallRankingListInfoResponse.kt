package app.model

import com.google.gson.annotations.SerializedName

// 综合排行榜信息
data class OverallRankingListInfoResponse(
    @SerializedName("charmRankingUserAvatarList") // 魅力排名用户头像列表
    val charmRankingUserAvatarList: List<RankingUserAvatarItem>?,
    @SerializedName("roomRankingBgList") // 房间排行榜背景列表
    val roomRankingBgList: List<String>?, // 排行榜背景列表
    @SerializedName("wealthRankingUserAvatarList") // 财富排名用户头像列表
    val wealthRankingUserAvatarList: List<RankingUserAvatarItem>?
)
