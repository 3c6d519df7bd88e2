/*
 * Seeds room info and the music flag from the bound session, then keeps four LiveData updated
 * through RoomStateForwarder subscriptions numbered 0 to 3. The numbers must match the when in
 * RoomStateForwarder: play results go to muteLiveData, room changes to roomInfoLiveData, enter
 * events to musicLiveData and quit events to speakerLiveData. Each Disposable is handed, with the
 * inherited disposables, to ApmUtils.addTo.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import lantaren.binding.BoundServiceBase
import app.camerautil.ApmUtils

/**
 * Room info state fed by the bound room services; the service subscriptions
 * are wired in [onBind].
 */
class RoomInfoViewModel : BoundServiceBase() {
    val muteLiveData = MutableLiveData<Boolean?>()
    val roomInfoLiveData = MutableLiveData<com.net.retrofit.bean.LantaRenInfoBean?>()
    val musicLiveData = MutableLiveData<com.lantaren.bean.RoomOnlineMemberBean?>()
    val speakerLiveData = MutableLiveData<com.lantaren.bean.RoomOnlineMemberBean?>()

    override fun onBind(binder: com.lantaren.services.LantaRenService.RoomSession) {
        // A null roomInfo leaves roomInfoLiveData as it was instead of posting null.
        binder.roomInfo?.let { roomInfoLiveData.setValue(it) }
        val musicPlayerService =
            binder.getService(com.lantaren.services.MusicPlayerService::class.java)
        // Posts false, never null, when roomInfo is null or isPlayingMusic is not true; it is set
        // before subscribing, so a later play result replaces it.
        muteLiveData.setValue(binder.roomInfo?.isPlayingMusic == true)
        val playingDisposable = musicPlayerService.playResultSubject.subscribe(
            com.lantaren.ui.viewmodel.RoomStateForwarder(
                this,
                0,
            ),
        )
        ApmUtils.addTo(
            playingDisposable,
            disposables,
        )
        ApmUtils.addTo(
            binder.getService(com.lantaren.services.LantaRenChangeService::class.java).roomInfoCallBack
                .subscribe(
                    com.lantaren.ui.viewmodel.RoomStateForwarder(
                        this,
                        1,
                    ),
                ),

            disposables,
        )
        // The same EnterQuitRoomService feeds enter events (branch 2) and quit events (branch 3).
        val roomStateService =
            binder.getService(com.lantaren.services.EnterQuitRoomService::class.java)
        ApmUtils.addTo(
            roomStateService.enterRoomCallBack
                .subscribe(
                    com.lantaren.ui.viewmodel.RoomStateForwarder(
                        this,
                        2,
                    ),
                ),

            disposables,
        )
        ApmUtils.addTo(
            roomStateService.quitRoomCallBack.subscribe(
                com.lantaren.ui.viewmodel.RoomStateForwarder(
                    this,
                    3,
                ),
            ),

            disposables,
        )
    }

    override fun onUnbind() {}
}
