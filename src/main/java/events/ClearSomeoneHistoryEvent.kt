/*
 * Immutable value pairing a session id with its SessionTypeEnum to identify one conversation.
 */
package events

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

data class ClearSomeoneHistoryEvent(
    val sessionId: String,
    val sessionType: SessionTypeEnum
)
