/*
 * Gson maps a JSON reply into a period with start and end times, a server time and timezone, a top
 * list and the caller's own rank entry. Every field is nullable, so a missing key leaves null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class JackpotPoolStateResponse(
    @SerializedName("type") val type: Int?,
    @SerializedName("period") val period: String?,
    @SerializedName("periodStartTime") val periodStartTime: Long?,
    @SerializedName("periodEndTime") val periodEndTime: Long?,
    @SerializedName("serverTime") val serverTime: Long?,
    @SerializedName("timezone") val timezone: String?,
    @SerializedName("topList") val topList: List<PoolRankUserBean>?,
    @SerializedName("myRank") val myRank: PoolSelfRankBean?
)
