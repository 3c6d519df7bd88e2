/*
 * Gson model for an activity summary with code, cover, progress and cover resource type;
 * activitySource is private, so it is parsed but not exposed.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class LantaRenActResponse(
    @SerializedName("activityCode")
    val activityCode: String?,
    @SerializedName("activityCover")
    val activityCover: String?,
    @SerializedName("activityProgress")
    val activityProgress: String?,
    @SerializedName("activitySource")
    private val activitySource: String?,
    @SerializedName("activityCoverResourceType")
    val activityCoverResourceType: String?
)
