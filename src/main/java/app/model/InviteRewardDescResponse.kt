/*
 * Gson model of invite reward figures for the week, the month and the running sum, plus the ratio,
 * all as nullable strings.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class InviteRewardDescResponse(
    @SerializedName("currentMonthRewardCons") val currentMonthRewardCons: String?,
    @SerializedName("currentRewardRatio") val currentRewardRatio: String?,
    @SerializedName("currentWeekRewardCons") val currentWeekRewardCons: String?,
    @SerializedName("sumRewardCons") val sumRewardCons: String?,
)
