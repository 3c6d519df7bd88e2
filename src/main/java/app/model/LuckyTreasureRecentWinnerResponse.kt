/*
 * Wraps the nullable winnerList array, with each entry decoded as a RecentWinner.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class LuckyTreasureRecentWinnerResponse(
    @SerializedName("winnerList")
    val winnerList: List<RecentWinner>?
)
