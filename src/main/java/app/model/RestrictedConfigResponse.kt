package app.model

import com.google.gson.annotations.SerializedName

/** Reply of /api/app/config/restricted: whether restricted content is hidden for this user. */
data class RestrictedConfigResponse(
    @SerializedName("isRestricted") val isRestricted: Boolean? = null
)
