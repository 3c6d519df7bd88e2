package events

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

/**
 * 会话置顶/取消置顶事件数据类
 */
data class ConversationStickyEvent(
    val isStickyTop: Boolean, // true 置顶，false 取消置顶
    val sessionId: String,    // 会话ID
    val sessionType: SessionTypeEnum // 会话类型
)
