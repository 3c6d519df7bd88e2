/*
 * Gson fills one ranking row for a user and a cp partner, each with id, nickname and avatar, plus
 * rank index, exVal, hidden switches and self flags.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Ids and ranking values are strings; only userIdIsSelf and cpUserIdIsSelf are Booleans, and the
 * last six fields are declared non-null.
 */
data class RankItem(
    @SerializedName("avatar")
    val avatar: String?,

    @SerializedName("cpAvatar")
    val cpAvatar: String?,

    @SerializedName("cpUserId")
    val cpUserId: String?,

    @SerializedName("cpUserNickname")
    val cpUserNickname: String?,

    @SerializedName("exVal")
    val exVal: String?,

    @SerializedName("nickname")
    val nickname: String?,

    @SerializedName("rankIndex")
    val rankIndex: String?,

    @SerializedName("userId")
    val userId: String?,

    @SerializedName("cpLevelIcon")
    val cpLevelIcon: String,

    @SerializedName("cpDays")
    val cpDays: String,

    @SerializedName("rankingListHiddenSwitch")
    val rankingListHiddenSwitch: String,

    @SerializedName("cpRankingListHiddenSwitch")
    val cpRankingListHiddenSwitch: String,

    @SerializedName("userIdIsSelf")
    val userIdIsSelf: Boolean,

    @SerializedName("cpUserIdIsSelf")
    val cpUserIdIsSelf: Boolean
)
