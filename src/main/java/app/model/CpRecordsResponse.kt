package app.model

import com.google.gson.annotations.SerializedName

/** Reply of user/cp/cpRecords: one page of the user's past CP partners. */
data class CpRecordsResponse(
    @SerializedName("list") val list: List<CpRecord>? = null,
    @SerializedName("hasNext") val hasNext: Boolean? = null
) {
    data class CpRecord(
        @SerializedName("userId") val userId: String? = null,
        @SerializedName("nickname") val nickname: String? = null,
        @SerializedName("avatar") val avatar: String? = null,
        @SerializedName("startTime") val startTime: String? = null,
        @SerializedName("endTime") val endTime: String? = null
    )
}
