/*
 * Holds one page of agency income rankings, the caller's own guild entry, and whether more pages
 * follow.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class AgencyIncomeRankingListResponse(
    @SerializedName("list") val list: List<AgencyIncomeRanking>?,
    @SerializedName("myGuild") val myGuild: AgencyIncomeRanking?,
    @SerializedName("hasNext") val hasNext: Boolean = false
) {
    /** The names the ranking screen reads. */
    val mine get() = myGuild
    /**
     * An absent hasNext key reads as false.
     */
    val hasMore get() = hasNext
}
