/*
 * Starts the keep-alive service for a KeepLiveController when an incoming reconnect or room-stream
 * message lists the current user on a mic seat and the controller is not using RTC. The two
 * branches differ only in the message type and in how a list entry carries the user id.
 */
package com.lantaren.services

import io.reactivex.functions.Consumer
import velrera.RoomStreamMessage
import com.net.retrofit.bean.LantaRenInfoBean
import com.lantaren.bean.msgattachments.ReconnectLantaRenAttachment

/**
 * KeepLiveController 2 个麦位消息 lambda 的合并实现。
 * kind=0 → ReconnectLantaRenAttachment，自己在麦位且未使用 RTC 则 startKeepAliveService(true)
 * kind=1 → RoomStreamMessage，自己在 micUserList 且未使用 RTC 则 startKeepAliveService(true)
 */
class ReconnectMicHandler(
    val owner: KeepLiveController,
    val kind: Int
) : Consumer<Any> {

    override fun accept(message: Any) {
        val owner = this@ReconnectMicHandler.owner
        when (kind) {
            0 -> {
                val attachment = message as ReconnectLantaRenAttachment
                // Without room state or a userId the call returns at once, so nothing starts.
                val userId = owner.roomState?.userId ?: return
                val data = attachment.data as LantaRenInfoBean?
                val list = data?.micInfoList
                // index stays -1 unless an entry matches, and null entries or a null list never
                // match. For a list [A, null, B] and userId B, the loop stops at 2.
                var index = -1
                if (list != null) {
                    for ((i, el) in list.withIndex()) {
                        if (el?.user?.id == userId) {
                            index = i
                            break
                        }
                    }
                }
                if (index >= 0 && !owner.useRtc) {
                    owner.startKeepAliveService(true)
                }
            }

            else -> {
                val attachment = message as RoomStreamMessage
                val userId = owner.roomState?.userId ?: return
                val data = attachment.data as RoomStreamMessage.RoomStreamData?
                val list = data?.micUserList
                var index = -1
                if (list != null) {
                    for ((i, el) in list.withIndex()) {
                        if (el?.userId == userId) {
                            index = i
                            break
                        }
                    }
                }
                if (index >= 0 && !owner.useRtc) {
                    owner.startKeepAliveService(true)
                }
            }
        }
    }
}
