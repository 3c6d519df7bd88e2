package app.model2

import com.google.gson.annotations.SerializedName

/** Reply of user/visitorLog: one page of the users who visited the profile. */
data class VisitorLogResponse(
    @SerializedName("list") val list: List<Visitor>? = null,
    @SerializedName("hasNext") val hasNext: Boolean? = null
) {
    data class Visitor(
        @SerializedName("userId") val userId: String? = null,
        @SerializedName("nickname") val nickname: String? = null,
        @SerializedName("avatar") val avatar: String? = null,
        @SerializedName("visitTime") val visitTime: String? = null
    )
}
