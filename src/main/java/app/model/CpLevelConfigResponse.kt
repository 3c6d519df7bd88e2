/*
 * Maps a level configuration JSON object, keeping every value as a nullable string.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class CpLevelConfigResponse(
    @SerializedName("id") var id: String?,
    @SerializedName("level") var level: String?,
    @SerializedName("showImageV2") var showImageV2: String?
)
