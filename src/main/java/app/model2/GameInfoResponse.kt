/*
 * Holds game launch settings read from JSON by Gson, each property taking the key in its
 * SerializedName annotation; only mgId is read from a differently spelled key, mgid.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection, so the non-null Kotlin types are not checked when
 * parsing, and a missing key such as gameVersion leaves that field null.
 */
data class GameInfoResponse(
    @SerializedName("gameVersion") val gameVersion: String,
    @SerializedName("downloadUrl") val downloadUrl: String,
    @SerializedName("gameOrientation") val gameOrientation: Int,
    @SerializedName("designWidth") val designWidth: Int?,
    @SerializedName("designHeight") val designHeight: Int?,
    @SerializedName("safeHeight") val safeHeight: String,
    @SerializedName("appChannel") val appChannel: String,
    @SerializedName("appId") val appId: Long,
    @SerializedName("currencyIcon") val currencyIcon: String,
    @SerializedName("url") val url: String,
    @SerializedName("gsp") val gsp: String,
    @SerializedName("appKey") val appKey: String?,
    @SerializedName("lang") val lang: String?,
    @SerializedName("mgid") val mgId: Long?,
    @SerializedName("code") val code: String?
)
