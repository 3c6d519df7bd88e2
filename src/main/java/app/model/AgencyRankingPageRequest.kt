/*
 * Gson request for one ranking page; only the statistic type is required, and the defaults ask for
 * the first ten AREA entries.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class AgencyRankingPageRequest(
    @SerializedName("rankingListStatisticType")
    private val rankingListStatisticType: String,
    @SerializedName("scope")
    private val scope: String = "AREA",
    @SerializedName("offset")
    private val offset: Int = 0,
    @SerializedName("pageSize")
    val pageSize: Int = 10
)
