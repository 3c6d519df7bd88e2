package app.chat.model

import com.netease.nimlib.sdk.msg.model.RecentContact

/**
 * 包裹会话类
 */
data class ConversationInfoBean(
    val recentContact: RecentContact,
    var isStickTop: Boolean
)
