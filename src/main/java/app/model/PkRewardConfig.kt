/*
 * Holds a PK ranking reward setup parsed by Gson. The title and reward list are public, while
 * area, language, package, ranking type and rule stay private.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class PkRewardConfig(
    @SerializedName("areaId") private val areaId: String?,
    @SerializedName("lang") private val lang: String?,
    @SerializedName("pkgId") private val pkgId: String?,
    @SerializedName("rankingType") private val rankingType: String?,
    @SerializedName("rewardList") val rewardList: List<RewardItem>?,
    @SerializedName("rule") private val rule: String?,
    @SerializedName("title") val title: String?
) {
    /**
     * Replaces the generated toString but still prints the private fields.
     */
    override fun toString(): String =
        "PkRewardConfigInfoResponseItem(areaId=$areaId, lang=$lang, pkgId=$pkgId, rankingType=$rankingType, " +
            "rewardList=$rewardList, rule=$rule, title=$title)"
}
