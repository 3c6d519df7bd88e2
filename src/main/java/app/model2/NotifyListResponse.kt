package app.model2

import com.google.gson.annotations.SerializedName

/** Reply of user/notify/notifyList: one page of a notice tab, newest first. */
data class NotifyListResponse(
    @SerializedName("list") val list: List<Notify>? = null,
    @SerializedName("hasNext") val hasNext: Boolean? = null,
    @SerializedName("lastUpdatedAt") val lastUpdatedAt: Long? = null
) {
    data class Notify(
        @SerializedName("id") val id: String? = null,
        @SerializedName("type") val type: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("content") val content: String? = null,
        @SerializedName("read") val read: Boolean? = null,
        @SerializedName("createdAt") val createdAt: String? = null,
        @SerializedName("fromUserId") val fromUserId: String? = null
    )
}
