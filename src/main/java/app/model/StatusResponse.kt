/*
 * Gson maps a numeric code and a msg string, both with defaults.
 */
package app.model

import com.google.gson.annotations.SerializedName

class StatusResponse(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("msg")
    val msg: String = ""
)
