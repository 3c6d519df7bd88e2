/*
 * Applies room messages to LantaRenChangeService's cached roomInfo and re-emits them to
 * subscribers, and branch fixes the payload type. Branch 0 copies room fields, resets or seeds PK
 * info and notifies PK and game-state listeners. Branch 1 updates identity, and branch 2 rebuilds
 * an update from cached state. Other values forward ranking data. The first three casts are
 * nullable, so null payloads pass through those branches without throwing. The last cast throws on
 * null.
 */
package com.lantaren.services

import com.net.retrofit.bean.LantaRenPkInfoBean
import com.lantaren.bean.SeatsType
import com.lantaren.bean.msgattachments.ChangeRoomUserIdentityAttachment
import com.lantaren.bean.msgattachments.ReconnectLantaRenAttachment
import com.lantaren.bean.msgattachments.RoomRankingChangeAttachment
import com.lantaren.bean.msgattachments.UpdateRoomAttachment
import io.reactivex.functions.Consumer
import velrera.BaseAttachment
import velrera.PkStateEvent
import model.PkState

// One consumer class for several room messages; branch selects the message handled.
class RoomEventHandler(
    val outer: LantaRenChangeService,
    val branch: Int,
) : Consumer<Any?> {

    override fun accept(payload: Any?) {
        when (branch) {
            0 -> {
                // With a null payload the field copy is skipped, but the PK and mode checks below
                // still run on null values.
                val attachment = payload as UpdateRoomAttachment?
                attachment?.data?.roomInfo?.let { info ->
                    outer.roomInfo?.let { room ->
                        room.roomName = info.name
                        room.cover = info.cover
                        room.micMode = info.micMode
                        room.micType = info.micType
                        room.roomAnnouncement = info.announcement
                        room.bgType = info.bgType
                        room.bgUrl = info.imageUrl
                        room.passwordStatus = info.passwordStatus
                    }
                    // The update is emitted whenever the message has roomInfo, even if no room is
                    // cached.
                    outer.roomUpdateCallBack.emit(info)
                }
                // This runs before the comparison below, so once the incoming mode is not a PK
                // type, the comparison sees null cached PK info.
                if (!SeatsType.isPkType(attachment?.data?.roomInfo?.micType ?: "")) {
                    outer.roomInfo?.roomPkInfo = null
                }
                val pkState = attachment?.data?.roomInfo?.pkState
                // The code acts only on a change. A cached TRIGGER_STATE against an incoming
                // TRIGGER_STATE does nothing. A cached null against an incoming TRIGGER_STATE
                // creates new PK info holding only the state and emits a pk_state event.
                if (pkState != outer.roomInfo?.roomPkInfo?.pkState) {
                    if (pkState == PkState.TRIGGER_STATE) {
                        outer.roomInfo?.roomPkInfo = LantaRenPkInfoBean(null, null, null, pkState, null, null, null, null)
                        // A missing timestamp falls back to 0.
                        val pkTime = attachment!!.data?.roomInfo?.pkStateTimestamp ?: 0L
                        outer.service?.let { messenger ->
                            val event: BaseAttachment<PkStateEvent.Data> = PkStateEvent()
                            event.data = PkStateEvent.Data(pkState, pkTime, null, null)
                            event.prepare()
                            // Because msgType is assigned after prepare(), this value is the one
                            // left on the emitted event.
                            event.msgType = "pk_state"
                            messenger.pkStateCallBack.emit(event as PkStateEvent)
                        }
                    }
                }
                // This reads the cached micType, which the copy above has already updated when the
                // message carried roomInfo.
                if (!SeatsType.isOneTextChatType(outer.roomInfo?.micType ?: "")) {
                    val modeState = outer.roomState
                    modeState?.gamePlaying = false
                    modeState?.let { outer.listener?.roomStateCallback?.emit(it) }
                }
            }

            1 -> {
                val attachment = payload as ChangeRoomUserIdentityAttachment?
                attachment?.data?.let { data ->
                    outer.roomInfo?.identity = data.identity
                    outer.userIdentityCallBack.emit(data)
                }
            }

            2 -> {
                // The payload is only type-checked, and its contents are unused.
                payload as ReconnectLantaRenAttachment?
                // Re-emit the locally known room state after a reconnect.
                val roomInfo = UpdateRoomAttachment.RoomInfoMsg.RoomInfo(
                    outer.roomInfo?.cover,
                    outer.roomInfo?.bgUrl,
                    outer.roomInfo?.micMode,
                    outer.roomInfo?.micType,
                    outer.roomInfo?.roomName,
                    outer.roomInfo?.roomAnnouncement,
                    outer.roomInfo?.bgType,
                    outer.roomInfo?.passwordStatus,
                    outer.roomInfo?.roomPkInfo?.pkState,
                    outer.roomInfo?.timestamp,
                )
                // Every field comes from the cache, so with no cached room the update is still
                // emitted with all nulls. The full roomInfo is emitted only when a room is cached.
                outer.roomUpdateCallBack.emit(roomInfo)
                outer.roomInfo?.let { outer.roomInfoCallBack.emit(it) }
            }

            else -> {
                // This non-null cast throws on a null payload, unlike the casts in the other
                // branches.
                val attachment = payload as RoomRankingChangeAttachment
                attachment.data?.let { outer.roomRankingCallBack.emit(it) }
            }
        }
    }
}
