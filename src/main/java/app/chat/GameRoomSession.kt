/*
 * Holds one game voice room's details and unread count, and registers a message-status observer
 * built from this session and the value 0 as soon as it is constructed.
 */
package app.chat

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve

// 游戏语聊房间状态
class GameRoomSession(
    val roomId: String,
    val roomGameName: String,
    val roomGameIcon: String,
    val micMode: String,
    val imIds: List<String>,
) {
    var unreadCount = 0
    val msgService: MsgService = NIMClient.getService(MsgService::class.java)
    val msgServiceObserve: MsgServiceObserve = NIMClient.getService(MsgServiceObserve::class.java)
    val statusObserver = ChatEventObserver(this, 0)

    init {
        // Runs after the property initializers above, so statusObserver already exists when it is
        // registered.
        msgServiceObserve.observeMsgStatus(statusObserver, true)
    }
}
