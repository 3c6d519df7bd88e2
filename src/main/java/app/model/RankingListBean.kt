/*
 * Gson fills one record from JSON; rankIndex and integralValue arrive as strings, so any ordering
 * or arithmetic needs parsing.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class RankingListBean(
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("integralValue") val integralValue: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("rankIndex") val rankIndex: String?,
    @SerializedName("rankingType") private val rankingType: String?,
    @SerializedName("userId") private val userId: String?
)
