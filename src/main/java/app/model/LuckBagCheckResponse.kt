/*
 * Gson fills isReceived from the JSON as nullable text, not as a Boolean.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class LuckBagCheckResponse(
    @SerializedName("isReceived")
    val isReceived: String?
)
