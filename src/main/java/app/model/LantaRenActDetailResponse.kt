/*
 * Activity detail parsed by Gson into a cover, a countdown and a list of gear levels, each
 * carrying reward configs and rewarded-user avatars. Every field is a nullable var, so readers
 * must handle absent keys.
 */
package app.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class LantaRenActDetailResponse(
    @SerializedName("activityCover") var activityCover: String?,
    @SerializedName("activityGearDescList") var activityGearDescList: List<ActivityGearDesc>?,
    @SerializedName("countdown") var countdown: Long?
) {
    /**
     * isCompleted parses activityGearProgress as BigDecimal and truncates it with toInt, so "100"
     * and "100.7" count as done, "99.9" does not, null reads as 0, and a non-numeric string throws
     * NumberFormatException.
     */
    data class ActivityGearDesc(
        @SerializedName("activityGearCompletedDiamondNum") var activityGearCompletedDiamondNum: String?,
        @SerializedName("activityGearConfId") var activityGearConfId: String?,
        @SerializedName("activityGearDiamondNum") var activityGearDiamondNum: String?,
        @SerializedName("activityGearPic") var activityGearPic: String?,
        @SerializedName("activityGearPicResourceType") var activityGearPicResourceType: String?,
        @SerializedName("activityGearProgress") var activityGearProgress: String?,
        @SerializedName("activityGearRewardList") var activityGearRewardList: List<ActivityGearReward>?,
        @SerializedName("activityGearRewardUserVOList") var activityGearRewardUserVOList: List<GearRewardUser>?
    ) {
        // 是否已达成
        val isCompleted: Boolean
            get() = BigDecimal(activityGearProgress ?: "0").toInt() == 100

        /**
         * Declared in the body, so equals, hashCode, copy and toString ignore it.
         */
        var sortOrder: Int = 0
    }

    data class GearRewardUser(
        @SerializedName("avatar") var avatar: String?
    )

    data class ActivityGearReward(
        @SerializedName("activityGearRewardConfId") var activityGearRewardConfId: String?,
        @SerializedName("activityGearRewardPic") var activityGearRewardPic: String?
    )

}
