/*
 * Holds a user's privacy switches from JSON. Each one defaults to null, so a missing key stays
 * distinct from an explicit false.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class UserPrivacySettingBean(
    @SerializedName("showInRoom")
    val showInRoom: Boolean? = null,
    @SerializedName("showHonorWall")
    val showHonorWall: Boolean? = null,
    @SerializedName("stealthVisit")
    val stealthVisit: Boolean? = null,
    @SerializedName("enableMsgPrevent")
    val enableMsgPrevent: Boolean? = null,
    @SerializedName("rankingListHidden")
    val rankingListHidden: Boolean? = null,
)
