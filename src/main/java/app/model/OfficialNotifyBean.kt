/*
 * Decodes one notification JSON object, keeping every field as a nullable string.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * imageUrls is a single string and unreadCount is text, so numeric use needs parsing.
 */
data class OfficialNotifyBean(
    @SerializedName("content")
    val content: String?,
    @SerializedName("createTime")
    val createTime: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("imageUrls")
    val imageUrls: String?,
    @SerializedName("jumpUrl")
    val jumpUrl: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("unreadCount")
    val unreadCount: String?
)
