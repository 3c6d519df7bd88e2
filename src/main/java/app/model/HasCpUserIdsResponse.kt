package app.model

import com.google.gson.annotations.SerializedName

/** Reply of user/cp/hasCpUIds: "YES" in result when none of the asked users has a CP. */
data class HasCpUserIdsResponse(
    @SerializedName("result") val result: String? = null,
    @SerializedName("hasCpUserIds") val hasCpUserIds: List<String>? = null
)
