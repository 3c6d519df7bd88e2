/*
 * Mutes the room while its mic mode is a Baishun type, and publishes game room info and play
 * status through two shared flows. initListener reads the mic mode, then subscribes three service
 * callbacks; all subscriptions go into disposables. Status reaches gameStatusFlow two ways:
 * fetched by refreshBaiShunGameDetail, or pushed through publishGameStatus.
 */
package com.lantaren.services

import com.net.retrofit.bean.BalootGameRoomInfo
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseRoomPresenter
import com.lantaren.bean.SeatsType
import com.lantaren.bean.msgattachments.GamePlayStatusChangeAttachment
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import io.reactivex.rxkotlin.addTo
import app.camerautil.ApmUtils.Companion.subscribeWithClickGuard

class BaiShunService : BaseRoomPresenter() {

    /**
     * With replay = 1 and DROP_OLDEST, emit never suspends, and a late collector still receives
     * the latest value.
     */
    val roomInfoFlow = MutableSharedFlow<BalootGameRoomInfo>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val gameStatusFlow = MutableSharedFlow<GamePlayStatusChangeAttachment.GamePlayStatusChangeData>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    var roomId: String? = null

    override fun initView() {}

    override fun initData() {}

    override fun initListener() {
        roomId = listener?.roomInfo?.micMode
        listener?.roomInfo?.micMode?.let {
            // Passes true only when the mic mode counts as a Baishun type.
            setRoomActive(SeatsType.Lookup.isBaishunType(it))
        }

        // The handler index (1, 0, 2) tells RoomEventHandler2 which callback fired.
        service?.reconnectLantaRenCallBack?.subscribe(RoomEventHandler2(this,1))?.addTo(disposables)
        service?.gamePlayStatusChangeCallBack?.subscribe(RoomEventHandler2(this,0))?.addTo(disposables)
        service?.updateRoomCallBack?.subscribe(RoomEventHandler2(this,2))?.addTo(disposables)
    }

    fun setRoomActive(muted: Boolean) {
        val room = roomState
        // Returns early when the value is unchanged. If roomState is null, nothing is stored but
        // the listener is still notified.
        if (room != null && muted == room.muted) {
            return
        }
        room?.muted = muted
        listener?.notifyRoomChanged()
    }

    fun refreshBaiShunGameDetail(roomId: String?) {
        RetrofitManager2.getApiService().getGameRoomInfo(roomId).subscribeWithClickGuard({
            // Emits nothing when the response or its data is null. Room info is emitted before the
            // status built from its gameCode and gameRoomStatus.
            it?.data?.let { info ->
                scope.launch {
                    roomInfoFlow.emit(info)
                    gameStatusFlow.emit(
                        GamePlayStatusChangeAttachment.GamePlayStatusChangeData(
                            gameCode = info.gameCode,
                            status = info.gameRoomStatus
                        )
                    )
                }
            }
        })?.addTo(disposables)
    }

    // Forwards the status carried by a received attachment to gameStatusFlow.
    suspend fun publishGameStatus(attachment: GamePlayStatusChangeAttachment) {
        // An attachment with null data is ignored.
        attachment.data?.let { gameStatusFlow.emit(it) }
    }



    override fun release() {

    }
}
