/*
 * Applies PK events to PkService by the type fixed at construction: state changes, red and blue
 * devote rank lists, progress, result, and host and guest MVP users. Each handler mirrors data
 * into the room's PK info where a slot exists and emits it on a matching callback. State events
 * are filtered by timestamp and turned into a sequenced room-state request.
 */
package com.lantaren.services

import io.reactivex.functions.Consumer
import velrera.BlueDevoteRankMessage
import attachment.DevoteMvpChangeEvent as PkGuestUserMessage
import attachment.CharmStarChangeEvent as PkHostUserMessage
import attachment.PkProgressEvent as PkProgressMessage
import attachment.PkResultBean as PkResultMessage
import velrera.PkStateEvent
import velrera.RedDevoteRankMessage

class PkEventConsumer(
    val service: PkService, val type: Int
) : Consumer<Any?> {
    override fun accept(event: Any?) {
        when (type) {
            0 -> {
                (event as PkStateEvent).run {
                    // Events older than the stored start time are ignored, e.g. timestamp 900
                    // after a stored 1000; an equal timestamp is accepted.
                    val startTime = data?.timestamp ?: service.pkStartTime
                    val stateData = data
                    if (startTime >= service.pkStartTime && stateData != null) {
                        service.pkStartTime = startTime
                        // Clearing cached MVP users makes the next host and guest events fire the
                        // winner and loser callbacks again.
                        service.pkHostUser = null
                        service.pkGuestUser = null
                        // The request sequence is incremented before the task is built, so each
                        // accepted state event carries a new number.
                        service.requestRoomPkState(
                            RequestRoomPkStateTask(
                                startTime,
                                service,
                                ++service.requestSeq,
                                stateData.state,
                                stateData,
                                stateData.totalPkTimeMill,
                                true
                            )
                        )
                    }
                }
            }

            1 -> {
                (event as RedDevoteRankMessage).run {
                    service.roomInfo?.roomPkInfo?.redDevoteRankList = data?.redDevoteRankList
                    data?.redDevoteRankList?.toMutableList()?.also {
                        service.pkAudienceCallBack.emit(it)
                    }
                }
            }

            2 -> {
                (event as PkProgressMessage).run {
                    service.roomInfo?.roomPkInfo?.pkSumValue = data
                    data?.also {
                        service.pkProgressCallBack.emit(it)
                    }
                }
            }

            3 -> {
                (event as PkResultMessage).run {
                    // A result cancels the pending finish-state check even when it carries no
                    // data.
                    service.cancelFinishStateCheck()
                    data?.also {
                        service.pkResultCallBack.emit(it)
                    }
                }
            }

            4 -> {
                (event as PkHostUserMessage).data?.also { data ->
                    service.roomInfo?.roomPkInfo?.charmMvpUser = data
                    service.pkHostCallBack.emit(data)
                    // The host callback fires on every event, but the winner callback fires only
                    // when the host MVP's user id changes.
                    if (service.pkHostUser?.userId != data.userId) {
                        service.pkHostUser = data
                        service.pkWinnerCallBack.emit(data)
                    }
                }
            }

            5 -> {
                (event as PkGuestUserMessage).data?.also { data ->
                    service.roomInfo?.roomPkInfo?.devoteMvpUser = data
                    service.pkUserCallBack.emit(data)
                    // The guest side follows the same rule: the loser callback fires only for a
                    // new user id.
                    if (service.pkGuestUser?.userId != data.userId) {
                        service.pkGuestUser = data
                        service.pkLoserCallBack.emit(data)
                    }
                }
            }

            else -> {
                (event as BlueDevoteRankMessage).run {
                    service.roomInfo?.roomPkInfo?.blueDevoteRankList = data?.blueDevoteRankList
                    data?.blueDevoteRankList?.toMutableList()?.also {
                        service.pkDevoteRankCallBack.emit(it)
                    }
                }
            }
        }
    }
}
