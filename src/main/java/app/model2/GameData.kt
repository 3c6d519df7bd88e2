package app.model2

import com.google.gson.annotations.SerializedName

/** Reply of game/infoV2: where a room game is loaded from and how it is laid out. */
data class GameData(
    @SerializedName("url") val url: String? = null,
    @SerializedName("designWidth") val designWidth: Int? = null,
    @SerializedName("designHeight") val designHeight: Int? = null,
    @SerializedName("gameOrientation") val gameOrientation: Int? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("localPath") var localPath: String? = null
)
