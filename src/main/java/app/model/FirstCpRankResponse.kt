/*
 * Gson fills these nullable fields by their SerializedName keys, for a user and a cp partner.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Both ids are Int, while hasRank arrives as a string.
 */
data class FirstCpRankResponse(
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("cpAvatar")
    val cpAvatar: String?,
    @SerializedName("cpUserId")
    val cpUserId: Int?,
    @SerializedName("cpUserNickname")
    val cpUserNickname: String?,
    @SerializedName("hasRank")
    val hasRank: String?,
    @SerializedName("nickname")
    val nickname: String?,
    @SerializedName("userId")
    val userId: Int?
)
