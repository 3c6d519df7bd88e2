/*
 * Routes room events to a BaiShunService by the kind fixed at construction. Kind 0 publishes game
 * status changes on the owner's coroutine scope, and kind 1 handles reconnects. Every other kind
 * handles room updates. In both the reconnect and update paths, the room's current mic mode
 * decides whether Baishun game detail is refreshed, and that same flag is passed to setRoomActive.
 */
package com.lantaren.services

import com.lantaren.bean.SeatsType
import com.lantaren.bean.msgattachments.GamePlayStatusChangeAttachment
import com.lantaren.bean.msgattachments.ReconnectLantaRenAttachment
import com.lantaren.bean.msgattachments.UpdateRoomAttachment
import kotlinx.coroutines.launch
import io.reactivex.functions.Consumer

class RoomEventHandler2(private val owner: BaiShunService, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                // Each kind casts to one payload type, so wiring a stream with a different payload
                // to this kind throws ClassCastException.
                val attachment = value as GamePlayStatusChangeAttachment
                owner.scope.launch { owner.publishGameStatus(attachment) }
            }
            1 -> {
                val attachment = value as ReconnectLantaRenAttachment
                val micMode = owner.roomInfo?.micMode ?: ""
                val isBaishun = SeatsType.Lookup.isBaishunType(micMode)
                // A reconnect refreshes game detail only when the mic mode is a Baishun type and
                // roomInfo has a room id.
                if (isBaishun) owner.roomInfo?.roomId?.let { owner.refreshBaiShunGameDetail(it) }
                owner.setRoomActive(isBaishun)
            }
            else -> {
                val attachment = value as UpdateRoomAttachment
                val newMicMode = attachment.data?.roomInfo?.micMode
                // When the listener has no room id, an update does nothing at all, and
                // setRoomActive is not called either.
                owner.listener?.roomId?.let { roomId ->
                    val currentMicMode = owner.roomInfo?.micMode ?: ""
                    val isBaishun = SeatsType.Lookup.isBaishunType(currentMicMode)
                    // The stored roomId is compared with, and set to, the update's micMode. A
                    // repeated update carrying the same value therefore skips the refresh, while
                    // the refresh itself uses the listener's room id.
                    if (isBaishun && owner.roomId != newMicMode) {
                        owner.roomId = newMicMode
                        owner.refreshBaiShunGameDetail(roomId)
                    }
                    owner.setRoomActive(isBaishun)
                }
            }
        }
    }
}
