/*
 * Reacts to game-status, reconnect and room-update messages for SudGameService, and branch selects
 * the payload type. Status changes are handed to a coroutine on the service scope. Reconnects and
 * room updates check whether the cached micMode is a Sud type, refresh game details if it is, and
 * report that flag through setRoomActive.
 */
package com.lantaren.services

import com.lantaren.bean.SeatsType
import com.lantaren.bean.msgattachments.GamePlayStatusChangeAttachment
import com.lantaren.bean.msgattachments.ReconnectLantaRenAttachment
import com.lantaren.bean.msgattachments.UpdateRoomAttachment
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch

class SudGameEventHandler(
    val service: SudGameService,
    val branch: Int,
) : Consumer<Any?> {

    override fun accept(payload: Any?) {
        when (branch) {
            0 -> {
                // accept returns before GameStatusUpdateBlock finishes, and a null attachment is
                // passed on unchanged.
                val attachment = payload as GamePlayStatusChangeAttachment?
                service.scope.launch(block = GameStatusUpdateBlock(attachment, service))
            }

            1 -> {
                payload as ReconnectLantaRenAttachment?
                val isSudGame = SeatsType.isSudType(service.roomInfo?.micMode.orEmpty())
                if (isSudGame) {
                    service.roomInfo?.roomId?.let { roomId ->
                        service.refreshSudGameDetail(roomId)
                    }
                }
                service.setRoomActive(isSudGame)
            }

            else -> {
                val attachment = payload as UpdateRoomAttachment
                val micMode = attachment.data?.roomInfo?.micMode
                // If the listener or its roomId is null, nothing runs, including setRoomActive.
                // The detail refresh uses the listener's roomId.
                service.listener?.roomId?.let { roomId ->
                    val isSudGame = SeatsType.isSudType(service.roomInfo?.micMode.orEmpty())
                    if (isSudGame && micMode != service.roomId) {
                        service.roomId = micMode
                        service.refreshSudGameDetail(roomId)
                    }
                    service.setRoomActive(isSudGame)
                }
            }
        }
    }
}
