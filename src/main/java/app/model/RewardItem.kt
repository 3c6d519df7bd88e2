/*
 * Holds one reward entry that Gson fills from the JSON keys named in its annotations, each kept as
 * a nullable string.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class RewardItem(
    @SerializedName("id") val id: String?,
    @SerializedName("pkRewardId") val pkRewardId: String?,
    @SerializedName("rewardImage") val rewardImage: String?,
    @SerializedName("rewardName") val rewardName: String?,
    @SerializedName("rewardNum") val rewardNum: String?,
    @SerializedName("rewardRelId") val rewardRelId: String?,
    @SerializedName("rewardType") val rewardType: String?,
    @SerializedName("type") val type: String?,
) {
    /**
     * Replaces the data-class text so the output is labelled Reward, not RewardItem, listing all
     * eight fields in declaration order.
     */
    override fun toString(): String =
        "Reward(id=$id, pkRewardId=$pkRewardId, rewardImage=$rewardImage, rewardName=$rewardName, " +
            "rewardNum=$rewardNum, rewardRelId=$rewardRelId, rewardType=$rewardType, type=$type)"
}
