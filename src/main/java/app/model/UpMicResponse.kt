/*
 * Holds the rtcTokenSegList strings parsed by Gson. Unlike in RefreshTokenResponse, this field is
 * a var.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class UpMicResponse(
    @SerializedName("rtcTokenSegList")
    var rtcTokenSegList: List<String>?
)
