package app.model

import com.google.gson.annotations.SerializedName

// 首页综合展示
data class HomeIntegratedDisplayResponse(
    @SerializedName("topGameList") // 热门游戏
    val topGameList: List<HomeIntegratedGame>?,
    @SerializedName("rankingCarouselList") // 排行榜轮播列表
    val rankingCarouselList: List<HomeRankingCarousel>?,
    @SerializedName("sideRankingCarouselList") // 排行榜侧边轮播列表
    val sideRankingCarouselList: List<HomeRankingCarousel>?
)
