package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Game base info
 */
data class SilaGameInfoResponse(
    @SerializedName("channel")
    val channel: String?,
    @SerializedName("designHeight")
    val designHeight: Int?,
    @SerializedName("designWidth")
    val designWidth: Int?,
    @SerializedName("downloadUrl")
    val downloadUrl: String?,
    @SerializedName("gameOrientation")
    val gameOrientation: Any,

    @SerializedName("url")
    val url: String
)
