package app.model

import com.google.gson.annotations.SerializedName

/**
 * 好友列表响应模型
 * @SerializedName 保证字段能和 JSON 对应
 */
data class RelationFriendsResponse(
    @SerializedName("hasNext")
    val hasNext: Boolean?,
    @SerializedName("traceId")
    val traceId: String?,
    @SerializedName("timestamp")
    val timestamp: String?,
    @SerializedName("list")
    val list: List<RelationFriendsItem>?
)
