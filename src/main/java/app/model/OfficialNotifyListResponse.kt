/*
 * Gson fills the page's notice list and the flag for a further page from the reply. The list holds
 * OfficialNotifyBean items, and the nested OfficialNotify is a separate notice model.
 */
package app.model

import com.google.gson.annotations.SerializedName

/** Reply of user/notify/officialNotifyList: one page of official notices. */
data class OfficialNotifyListResponse(
    @SerializedName("list") val list: List<OfficialNotifyBean>? = null,
    @SerializedName("hasNextPage") val hasNextPage: Boolean? = null
) {
    /**
     * Every field is nullable with a null default, so a key missing from the JSON stays null.
     */
    data class OfficialNotify(
        @SerializedName("id") val id: String? = null,
        @SerializedName("type") val type: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("content") val content: String? = null,
        @SerializedName("createTime") val createTime: String? = null,
        @SerializedName("imageUrls") val imageUrls: List<String>? = null,
        @SerializedName("jumpUrl") val jumpUrl: String? = null,
        @SerializedName("unreadCount") val unreadCount: Int? = null
    )
}
