/*
 * Carries a JSON reply with text fields for facebook, google and phone, and a boolean password
 * flag.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class BindInfoResponse(
    @SerializedName("facebook")
    val facebook: String,
    @SerializedName("google")
    val google: String,
    @SerializedName("password")
    val password: Boolean,
    @SerializedName("phone")
    val phone: String
)
