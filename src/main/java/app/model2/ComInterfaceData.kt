package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Carries six non-null string fields parsed from JSON; each key matches its property name except
 * accessUrl, which reads the snake_case key access_url.
 */
data class ComInterfaceData(
    @SerializedName("type")
    val type: String,
    @SerializedName("receive")
    val receive: String,
    @SerializedName("jsCallback")
    val jsCallback: String,
    @SerializedName("access_url")
    val accessUrl: String,
    @SerializedName("scene")
    val scene: String,
    @SerializedName("status")
    val status: String
)
