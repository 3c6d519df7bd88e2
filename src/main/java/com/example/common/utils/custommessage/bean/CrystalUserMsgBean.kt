/*
 * Holds a user message's sender details, receiver id, text and timestamp, with every field
 * nullable. @Keep stops shrinking from renaming it.
 */
package com.example.common.utils.custommessage.bean

import androidx.annotation.Keep

@Keep
data class CrystalUserMsgBean(
    val senderId: String?, // 发送者id
    val senderCuteId: String?, // 发送者cuteId
    val senderAvatar: String?, // 发送者avatar
    val senderNickname: String?, // 发送者nickname
    val receiverId: String?, // 接收者id
    val content: String?,
    val timestamp: Long?,
)
