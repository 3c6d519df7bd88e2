/*
 * Holds rtcTokenSegList, a nullable list of strings parsed from JSON by Gson.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class RefreshTokenResponse(
    @SerializedName("rtcTokenSegList")
    val rtcTokenSegList: List<String>?
)
