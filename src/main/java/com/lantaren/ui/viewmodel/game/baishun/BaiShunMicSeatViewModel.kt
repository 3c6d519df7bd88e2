package com.lantaren.ui.viewmodel.game.baishun

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import lantaren.binding.BoundServiceBase
import com.net.retrofit.bean.BalootGameRoomInfo
import com.lantaren.services.BaiShunService
import com.lantaren.services.LantaRenService
import kotlinx.coroutines.launch

class BaiShunMicSeatViewModel : BoundServiceBase() {
    val roomInfo = MutableLiveData<BalootGameRoomInfo>()
    val gameStarted = MutableLiveData<Boolean>()
    /** The session of the last onBind; the seat emojis are sent through it. */
    var mRoomSession: LantaRenService.RoomSession? = null
    
    override fun onBind(binder: LantaRenService.RoomSession) {
        mRoomSession = binder
        val service = binder.getService(BaiShunService::class.java)
        
        // viewModelScope runs on the main dispatcher, which setting LiveData.value requires; these
        // collectors end only when the ViewModel is cleared.
        viewModelScope.launch {
            service.roomInfoFlow.collect { info ->
                roomInfo.value = info
            }
        }
        
        // Same flow again, this time also tracking whether the game is running
        viewModelScope.launch {
            service.roomInfoFlow.collect { info ->
                roomInfo.value = info
                gameStarted.value = info.isOpen()
            }
        }
        
        // gameStarted is also set from roomInfoFlow's isOpen() above, so whichever flow emits
        // last decides its value.
        viewModelScope.launch {
            service.gameStatusFlow.collect { status ->
                gameStarted.value = status.isOpen()
            }
        }
    }
    
    override fun onUnbind() {
        mRoomSession = null
    }
}
