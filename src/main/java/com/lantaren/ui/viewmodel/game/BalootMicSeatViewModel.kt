/*
 * Mirrors a Baloot room's state into LiveData once a room session binds, by looking up the
 * BalootService and starting four collectors in viewModelScope. Room info updates feed all three
 * fields. The play-status and ready-status flows overwrite only the gaming flag or the seat set,
 * so whichever flow emits last decides the value.
 */
package com.lantaren.ui.viewmodel.game

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import lantaren.binding.BoundServiceBase
import com.net.retrofit.bean.BalootGameRoomInfo
import com.lantaren.services.BalootService
import com.lantaren.services.LantaRenService
import kotlinx.coroutines.launch

class BalootMicSeatViewModel : BoundServiceBase() {

    val gameRoomInfo = MutableLiveData<BalootGameRoomInfo>()
    val seatAccounts = MutableLiveData<Set<String>>()
    val gaming = MutableLiveData<Boolean>()

    /**
     * Each bind starts new collectors, which run until viewModelScope is cancelled or their flow
     * completes, because onUnbind stops nothing.
     */
    override fun onBind(binder: LantaRenService.RoomSession) {
        val service = binder.getService(BalootService::class.java)
        viewModelScope.launch {
            service.roomInfoFlow.collect { gameRoomInfo.value = it }
        }

        // The room info also carries the gaming state and the seated accounts.
        viewModelScope.launch {
            service.roomInfoFlow.collect { roomInfo ->
                gaming.value = roomInfo.isOpen()
                val newAccounts = roomInfo.getReadyUserIds()
                seatAccounts.value = newAccounts
            }
        }

        viewModelScope.launch {
            service.gamePlayStatusFlow.collect { data ->
                gaming.value = data.isOpen()
            }
        }

        viewModelScope.launch {
            service.readyStatusFlow.collect { readyIds ->
                seatAccounts.value = readyIds
            }
        }
    }

    override fun onUnbind() = Unit
}
