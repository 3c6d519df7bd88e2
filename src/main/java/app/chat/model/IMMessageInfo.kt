package app.chat.model

import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * IMMessage包裹类
 */
data class IMMessageInfo(
    val message: IMMessage
)
