/*
 * Describes one invited user parsed from JSON, with every field, registerTime included, a nullable
 * string.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class InviteUserInfo(
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("nickname") val nickname: String?,
    @SerializedName("registerTime") val registerTime: String?,
    @SerializedName("userId") val userId: String?
)
