/*
 * Tracks whether the signed-in user may leave the room, using the bound room session. onBind
 * collects room-info and game-status flows from BalootService. Each emission updates micIndex or
 * gameStatus and then recomputes canExitLiveData through updateExitState. canExit combines that
 * stored value with the room's mic mode.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import lantaren.binding.BoundServiceBase
import com.example.module_net.response.UserBean
import com.lantaren.bean.SeatsType
import com.lantaren.bean.msgattachments.GamePlayStatusChangeAttachment
import com.lantaren.services.BalootService
import com.lantaren.services.MessageViewModel
import com.lantaren.services.LantaRenService
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.launch

class ExitLantaRenViewModel : BoundServiceBase() {
    val canExitLiveData = MutableLiveData<Boolean>()

    var gameStatus: GamePlayStatusChangeAttachment.GamePlayStatusChangeData? = null

    // Mic position of the current user, -1 when not on a mic
    var micIndex = -1

    /**
     * Returns null until the binder has room info with a mic mode. Baishun and Sud mic modes
     * return true regardless of seat. Other modes return the last value computed by
     * updateExitState, or false if none has been set yet.
     */
    fun canExit(): Boolean? {
        val bean = binder?.roomInfo ?: return null

        val micMode = bean.micMode ?: return null

        val result =
            when {
                SeatsType.Lookup.isBaishunType(micMode) -> true
                SeatsType.Lookup.isSudType(micMode) -> true
                else -> canExitLiveData.value ?: false
            }

        return result
    }

    fun updateExitState() {
        val joinedGame =
            SeatsType.BALOOT_GAME.code == gameStatus?.gameCode &&
                gameStatus?.isOpen() == true
        // True only when the user sits on mic positions 0 to 3 and the latest game status has the
        // Baloot code and is open. For example, micIndex 4 gives false whatever the game state.
        canExitLiveData.setValue(micIndex in 0..3 && joinedGame)
    }

    override fun onBind(binder: LantaRenService.RoomSession) {
        val balootService = binder.getService(BalootService::class.java)
        viewModelScope.launch {
            // Each room-info emission rescans the mic list for the signed-in user's id.
            // indexOfFirst yields -1 when the user is absent, which matches the field's not-on-mic
            // value.
            balootService.roomInfoFlow.collect { _ ->
                binder.roomInfo?.micInfoList?.let { micInfoList ->
                    micIndex =
                        micInfoList.indexOfFirst {
                            it?.user?.id == UserBean.getUserBean()?.getId()
                        }
                    updateExitState()
                }
            }
        }

        viewModelScope.launch {
            balootService.gamePlayStatusFlow.collect { data ->
                gameStatus = data
                updateExitState()
            }
        }
        binder
            .getService(MessageViewModel::class.java)
            .micListCallback
            .subscribe(
                ViewModelMsgConsumer(this, 1),
            ).addTo(disposables)
    }

    override fun onUnbind() {
    }
}
