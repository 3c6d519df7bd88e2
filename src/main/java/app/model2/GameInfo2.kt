package app.model2

import com.google.gson.annotations.SerializedName

/** Reply of game/customInfo: the settings a third-party room game starts with. */
data class GameInfo2(
    @SerializedName("url") val url: String? = null,
    @SerializedName("appId") val appId: String? = null,
    @SerializedName("appKey") val appKey: String? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("lang") val lang: String? = null,
    @SerializedName("designWidth") val designWidth: Int? = null,
    @SerializedName("designHeight") val designHeight: Int? = null
)
