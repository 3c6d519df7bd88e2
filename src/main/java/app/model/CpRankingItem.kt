package app.model

import com.google.gson.annotations.SerializedName

/** One pair of the CP ranking (user/cp/rank/cpRank): the user, the partner and their CP value. */
data class CpRankingItem(
    @SerializedName("rank") val rank: Int? = null,
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("cpUserId") val cpUserId: String? = null,
    @SerializedName("cpUserNickname") val cpUserNickname: String? = null,
    @SerializedName("cpAvatar") val cpAvatar: String? = null,
    @SerializedName("exVal") val exVal: String? = null,
    @SerializedName("cpDays") val cpDays: String? = null,
    @SerializedName("cpLevelIcon") val cpLevelIcon: String? = null,
    @SerializedName("rankingListHiddenSwitch") val rankingListHiddenSwitch: String? = null,
    @SerializedName("cpRankingListHiddenSwitch") val cpRankingListHiddenSwitch: String? = null,
    @SerializedName("userIdIsSelf") val userIdIsSelf: Boolean = false,
    @SerializedName("cpUserIdIsSelf") val cpUserIdIsSelf: Boolean = false
)
