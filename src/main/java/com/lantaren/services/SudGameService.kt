/*
 * Tracks whether the room's game is open and publishes game details and status. initListener sets
 * the starting state from micMode through SeatsType.isSudType and subscribes three handlers, each
 * tagged with a different number, to dispatcher callbacks. Fetched details and pushed status
 * changes both pass through setRoomActive and then into replaying flows, so late collectors still
 * get the latest value.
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

class SudGameService : BaseRoomPresenter() {

    var roomId: String? = null
    override fun initView() {
    }

    override fun initData() {
    }

    override fun initListener() {
        roomId = listener?.roomInfo?.micMode
        // When micMode is null, kicked is left as it was.
        listener?.roomInfo?.micMode?.let {
            setRoomActive(SeatsType.isSudType(it))
        }
        // All three subscriptions go into disposables, which LantaRenService.onDestroy disposes.
        service?.reconnectLantaRenCallBack?.subscribe(SudGameEventHandler(this, 1))?.addTo(disposables)
        service?.gamePlayStatusChangeCallBack?.subscribe(SudGameEventHandler(this, 0))?.addTo(disposables)
        service?.updateRoomCallBack?.subscribe(SudGameEventHandler(this, 2))?.addTo(disposables)
    }

    override fun release() {
    }

    // Skips the update when the state already matches; otherwise stores it and notifies listeners.
    fun setRoomActive(active: Boolean) {
        // Example: with kicked false, passing false returns here, while passing true stores true
        // and notifies. When roomState is null the write does nothing, but notifyRoomChanged still
        // fires.
        if (roomState != null && active == roomState?.kicked) {
            return
        }
        roomState?.kicked = active
        listener?.notifyRoomChanged()
    }


    fun refreshSudGameDetail(roomId: String?) {
        RetrofitManager2.getApiService().getGameRoomInfo(roomId).subscribeWithClickGuard(onNext = {
            val detail = it?.data ?: return@subscribeWithClickGuard
            scope.launch {
                // The work runs in scope.launch because emit suspends, and a cancelled scope drops
                // it.
                setRoomActive(detail.isOpen())
                roomInfoFlow.emit(detail)
                gameStatusFlow.emit(
                    GamePlayStatusChangeAttachment.GamePlayStatusChangeData(detail.gameCode, detail.gameRoomStatus)
                )
            }
        }).addTo(disposables)
    }

    suspend fun applyGamePlayStatus(event: GamePlayStatusChangeAttachment) {
        // A status event without data changes nothing.
        val data = event.data ?: return
        setRoomActive(data.isOpen())
        gameStatusFlow.emit(data)
    }


    /**
     * With replay 1 and DROP_OLDEST, emit never suspends, and a collector that subscribes later
     * gets only the newest value.
     */
    val roomInfoFlow: MutableSharedFlow<BalootGameRoomInfo> =
        MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)


    val gameStatusFlow: MutableSharedFlow<GamePlayStatusChangeAttachment.GamePlayStatusChangeData> =
        MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
}
