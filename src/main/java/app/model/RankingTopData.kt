package app.model

import com.google.gson.annotations.SerializedName

/**
 * The top three of the home rankings as the ranking entry banner (MainLantaRenRankingEnterFragment)
 * draws them: wealth and charm users, room icons.
 */
data class RankingTopData(
    @SerializedName("wealthList") val wealthList: List<RankingTopUser>? = null,
    @SerializedName("charmList") val charmList: List<RankingTopUser>? = null,
    @SerializedName("roomIcons") val roomIcons: List<String>? = null
)

/** mysteriousStatus "ON" shows the mysterious placeholder instead of the avatar. */
data class RankingTopUser(
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("mysteriousStatus") val mysteriousStatus: String? = null
)

/** One CP pair of the ranking entry banner: the left and the right user. */
data class RankingTopCpPair(
    @SerializedName("leftAvatar") val leftAvatar: String? = null,
    @SerializedName("leftMysteriousStatus") val leftMysteriousStatus: String? = null,
    @SerializedName("rightAvatar") val rightAvatar: String? = null,
    @SerializedName("rightMysteriousStatus") val rightMysteriousStatus: String? = null
)
