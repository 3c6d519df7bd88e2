/*
 * Gson maps a list of ranking entries plus one separate user entry; either may be null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class PkOverallRankingListResponse(
    @SerializedName("list")
    val list: List<RankingListBean>?,

    @SerializedName("user")
    val user: RankingListBean?
)
