/*
 * Holds one voice room's details, unread count and started flag, and registers a status observer
 * with the value 1 where GameRoomSession passes 0.
 */
package app.chat

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import java.util.concurrent.atomic.AtomicBoolean

// 语聊房间状态
class RoomSession(
    val roomId: String,
    val roomName: String,
    val roomCover: String,
    val imIds: List<String>,
) {
    var unreadCount = 0
    /**
     * Being atomic, compareAndSet(false, true) can succeed for just one caller.
     */
    val started = AtomicBoolean(false)
    val msgService: MsgService = NIMClient.getService(MsgService::class.java)
    val msgServiceObserve: MsgServiceObserve = NIMClient.getService(MsgServiceObserve::class.java)
    val statusObserver = ChatEventObserver(this, 1)

    init {
        // Property initializers run first, so statusObserver is ready here.
        msgServiceObserve.observeMsgStatus(statusObserver, true)
    }
}
