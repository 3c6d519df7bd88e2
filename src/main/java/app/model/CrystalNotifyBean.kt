/*
 * Gson model summarising a sender's conversation: identity, unread count and last message.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class CrystalNotifyBean(
    @SerializedName("senderUserId") val senderUserId: String?, //用户id
    @SerializedName("senderCuteId") val senderCuteId: String?, //用户CuteId
    @SerializedName("senderAvatar") val senderAvatar: String?, //头像
    @SerializedName("senderNickname") val senderNickname: String?, // 昵称
    @SerializedName("unreadCount") var unreadCount: String?, // 未读消息数量
    @SerializedName("lastMessageTime") val lastMessageTime: String?, // 最后一条消息时间
    @SerializedName("lastMessageContent") val lastMessageContent: String?, // 最后一条消息内容
) {
    /**
     * Marks the conversation read by setting unreadCount to the string "0"; it is the only mutable
     * field.
     */
    fun clearUnreadCount(){
        unreadCount = "0"
    }
}
