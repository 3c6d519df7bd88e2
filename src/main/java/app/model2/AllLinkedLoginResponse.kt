package app.model2

import com.google.gson.annotations.SerializedName

/** Reply of user/loginMethod: the login methods linked to the account. */
data class AllLinkedLoginResponse(
    @SerializedName("google") val google: Boolean? = null,
    @SerializedName("password") val password: Boolean? = null,
    @SerializedName("visitor") val visitor: Boolean? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("phone") val phone: String? = null
)
