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
                // A null payload skips the field copy and the post, but the pk and mode checks
                // below still run, with a missing mic mode passed as an empty string.
                val attachment = payload as UpdateRoomAttachment?
                attachment?.data?.roomInfo?.let { info ->
                    outer.roomInfo?.let { room ->
                        room.name = info.name
                        room.cover = info.cover
                        room.micMode = info.micMode
                        room.notice = info.notice
                        room.background = info.background
                        room.welcome = info.welcome
                        room.tag = info.tag
                    }
                    outer.roomInfoUpdate.post(info)
                }
                // This clears pkInfo before the state comparison, so after a switch to a mode that
                // drops it, any non-null incoming pkState counts as a change.
                if (!SeatsType.keepsPkInfo(attachment?.data?.roomInfo?.micMode ?: "")) {
                    outer.roomInfo?.pkInfo = null
                }
                val pkState = attachment?.data?.roomInfo?.pkState
                // The event is sent only when the state changes, so a repeated message with the
                // same state sends nothing.
                if (pkState != outer.roomInfo?.pkInfo?.state) {
                    if (pkState == PkState.TRIGGER_STATE) {
                        // This replaces pkInfo with a bean that holds only the state, so the next
                        // message carrying the same state is treated as unchanged.
                        outer.roomInfo?.pkInfo = LantaRenPkInfoBean(null, null, null, pkState, null, null, null, null)
                        // A missing pkTime is sent as 0.
                        val pkTime = attachment!!.data?.roomInfo?.pkTime ?: 0L
                        outer.messenger?.let { messenger ->
                            val event: BaseAttachment<PkStateEvent.Data> = PkStateEvent()
                            event.data = PkStateEvent.Data(pkState, pkTime, null, null)
                            event.prepare()
                            event.msgType = "pk_state"
                            messenger.send(event)
                        }
                    }
                }
                // This reads the stored mic mode, which the copy above has already updated when
                // both room infos were present.
                if (!SeatsType.keepsModeState(outer.roomInfo?.micMode ?: "")) {
                    val modeState = outer.modeState
                    modeState?.active = false
                    modeState?.visible = false
                    modeState?.pending = false
                    outer.roomSession?.reset()
                }
            }

            1 -> {
                val attachment = payload as ChangeRoomUserIdentityAttachment?
                attachment?.data?.let { data ->
                    outer.roomInfo?.identity = data.identity
                    outer.identityChanged.post(data)
                }
            }

            2 -> {
                // The payload is only cast; its contents are not read, and the rebuilt info comes
                // entirely from local state.
                payload as ReconnectLantaRenAttachment?
                // Re-emit the locally known room state after a reconnect.
                val roomInfo = UpdateRoomAttachment.Data.RoomInfo(
                    outer.roomInfo?.name,
                    outer.roomInfo?.cover,
                    outer.roomInfo?.micMode,
                    outer.roomInfo?.notice,
                    outer.roomInfo?.background,
                    outer.roomInfo?.welcome,
                    outer.roomInfo?.tag,
                    outer.roomInfo?.password,
                    outer.roomInfo?.pkInfo?.state,
                    outer.roomInfo?.pkTime,
                )
                outer.roomInfoUpdate.post(roomInfo)
                // roomInfoUpdate is posted even with no local room, with every field null; the
                // refresh post needs one.
                outer.roomInfo?.let { outer.roomInfoRefresh.post(it) }
            }

            else -> {
                // This is a non-null cast, so a null payload throws here, unlike the nullable
                // casts in the other branches.
                val attachment = payload as RoomRankingChangeAttachment
                attachment.data?.let { outer.rankingChanged.post(it) }
            }
        }
    }
}
