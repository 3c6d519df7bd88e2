/*
 * Jackpot state payload where poolGold, luckyProgress and luckyProgressText all arrive as nullable
 * strings.
 */
package com.net.retrofit.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LuckyTreasureJackpotStateResponse(
    @SerializedName("poolGold") val poolGold: String?,
    @SerializedName("luckyProgress") val luckyProgress: String?,
    @SerializedName("luckyProgressText") val luckyProgressText: String?
): Serializable
