package com.lantaren.services

import model.PkState
import com.net.retrofit.bean.RoomPkStateBean
import velrera.PkStateEvent

/**
 * Answers the PK state request made for a state event. A newer event (later start time or a newer
 * request number) voids the answer. On failure the event's own state and remaining time apply; on
 * success the server's state applies, with the time left until its end timestamp while in
 * PROGRESS.
 */
class RequestRoomPkStateTask(
    private val startTime: Long,
    private val service: PkService,
    private val seq: Long,
    private val state: String?,
    private val stateData: PkStateEvent.Data,
    private val totalPkTimeMill: Long?,
    private val forceEmit: Boolean
) : (Boolean, RoomPkStateBean?) -> Unit {
    override fun invoke(ok: Boolean, pkStateBean: RoomPkStateBean?) {
        if (startTime < service.pkStartTime || seq != service.requestSeq) return
        if (!ok) {
            service.applyPkState(state, totalPkTimeMill, stateData.remainingTimeMill ?: 0L, forceEmit)
            return
        }
        val pkState = pkStateBean?.pkState ?: state
        val endTs = pkStateBean?.pkEndTimestamp?.toLongOrNull()
        val remaining = if (pkState == PkState.PROGRESS) {
            endTs?.let { maxOf(it - System.currentTimeMillis(), 0L) } ?: 0L
        } else 0L
        service.applyPkState(pkState, totalPkTimeMill, remaining, forceEmit)
    }
}
