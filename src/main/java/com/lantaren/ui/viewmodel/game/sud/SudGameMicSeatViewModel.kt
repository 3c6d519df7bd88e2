package com.lantaren.ui.viewmodel.game.sud

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import lantaren.binding.BoundServiceBase
import com.net.retrofit.bean.BalootGameRoomInfo
import com.lantaren.services.SudGameService
import com.lantaren.services.LantaRenService
import kotlinx.coroutines.launch

/**
 * SUD游戏房间麦位视图模型
 */
class SudGameMicSeatViewModel : BoundServiceBase() {

    val gameRoomInfo = MutableLiveData<BalootGameRoomInfo>()
    /**
     * Both collectors below write this value, one from room info's isOpen() and one from
     * status isOpen, so the latest emission wins.
     */
    val micSeatStatus = MutableLiveData<Boolean>()

    override fun onBind(binder: LantaRenService.RoomSession) {
        // Collection runs in viewModelScope, so it continues until the view model is cleared.
        val gameService = binder.getService(SudGameService::class.java)

        // 监听游戏房间信息更新
        viewModelScope.launch {
            gameService.roomInfoFlow.collect {
                gameRoomInfo.setValue(it)
                micSeatStatus.setValue(it.isOpen())
            }
        }

        // 监听游戏状态变化，更新麦位状态
        viewModelScope.launch {
            gameService.gameStatusFlow.collect {
                micSeatStatus.setValue(it.isOpen())
            }
        }

    }

    override fun onUnbind() {
    }

}
