/*
 * Gson fills type as a string and data as untyped Any.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class LoginBannerResponse(
    @SerializedName("type") val type: String?,
    @SerializedName("data") val data: Any?
)
