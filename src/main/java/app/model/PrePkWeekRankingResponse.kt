/*
 * Carries one row of a weekly ranking, with the user's id, nickname, avatar, rankIndex,
 * rankingType and integralValue as nullable strings read by Gson.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class PrePkWeekRankingResponse(
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("integralValue") val integralValue: String?,
    @SerializedName("nickname") val nickname: String?,
    @SerializedName("rankIndex") val rankIndex: String?,
    @SerializedName("rankingType") val rankingType: String?,
    @SerializedName("userId") val userId: String?
)
