/*
 * Gson maps the nullable contact and ext strings straight from JSON.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class GuildServiceResponse(
    @SerializedName("contact") val contact:String?,
    @SerializedName("ext") val ext:String?
)
