/*
 * One row of a PK record contribution ranking, read from JSON through Gson. Every property is
 * nullable, so callers must null-check rankNo before sorting.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * PK记录贡献榜
 */
data class PkRecordDevoteRankItem(
    @SerializedName("userId")
    val userId: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("rewardGold")
    val rewardGold: String?,
    @SerializedName("rankNo")
    val rankNo: Int?,
) {
    /**
     * Lists the five properties in constructor order.
     */
    override fun toString(): String {
        return "PkRecordDevoteRankItem(userId=$userId, name=$name, avatar=$avatar, rewardGold=$rewardGold, rankNo=$rankNo)"
    }
}
