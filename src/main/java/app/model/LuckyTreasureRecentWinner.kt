/*
 * Recent winner entry parsed by Gson, with a nickname, an optional avatar, a jackpot tier number
 * and the reward amount as a string.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class LuckyTreasureRecentWinner(
    @SerializedName("nickname")
    val nickname: String?,

    @SerializedName("avatar")
    val avatar: String? = null,

    @SerializedName("jackpotTier")
    val jackpotTier: Int?,

    @SerializedName("rewardGold")
    val rewardGold: String?
)
