/*
 * Connects a voice room's mic seats to a running sud game. upMic and downMic turn Message2 seat
 * and ready messages into JSON with Gson and push them to sudApp through notifyStateChange, with
 * this view model as the result listener. Binding to a room session starts coroutines that copy
 * SudGameService's room and play-status flows into LiveData, subscribes a CpMultiListener to
 * mic-list changes, and fills micList with seat positions. Seat calls are skipped while sudApp is
 * null.
 */
package com.lantaren.ui.viewmodel.game.sud

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import lantaren.binding.BoundServiceBase
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.net.retrofit.bean.BalootGameRoomInfo
import com.net.retrofit.bean.LantaRenInfoBean
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.bean.msgattachments.GamePlayStatusChangeAttachment.GamePlayStatusChangeData
import com.lantaren.services.MessageViewModel
import com.lantaren.services.SudGameService
import com.lantaren.services.LantaRenService
import com.lantaren.ui.viewmodel.cp.CpMultiListener
import kotlin.reflect.subscribeRequest
import kotlinx.coroutines.launch
import game.lobby.Message2
import io.reactivex.rxkotlin.addTo
import tech.renlefen.gip.core.ISudFSTAPP
import tech.renlefen.gip.core.ISudListenerNotifyStateChange

class SudGameViewModel : BoundServiceBase(), ISudListenerNotifyStateChange {

    @JvmField var sudApp: ISudFSTAPP? = null  //sudApp实例
    var gameRunning = false
    /**
     * Set when the status flow first reports the game open; nothing here resets it.
     */
    var gameStarted: Boolean = false
    val gameRoomInfo = MutableLiveData<BalootGameRoomInfo>()
    val playStatus = MutableLiveData<GamePlayStatusChangeData>()
    var micResetPending = false     //为 true 时，下次降麦前先通知游戏取消准备
    val selfMicInfo = MutableLiveData<LantaRenInfoBean.MicInfo>()
    val micEnabled = MutableLiveData<Boolean>()
    var awaitingFirstStatus  = true

    val micList = MutableLiveData<List<LantaRenInfoBean.MicInfo>>()

    //获取新的游戏 code 并更新到 sudApp
    fun fetchGameCode() {
        // A null response or data skips the update; this view model is passed as the listener, so
        // the outcome is only logged.
        RetrofitManager2.getApiService().gameNewCode.subscribeRequest({ response ->
            response?.data?.let { sudApp?.updateCode(it.code, this) }
        }).addTo(disposables)
    }

    /**
     * 降麦：通知游戏离开指定座位
     */
    fun downMic(position: Int) {
        // The cancel-ready message is sent before the leave-seat message, and the flag is cleared
        // so only one cancel goes out each time it is set.
        if (micResetPending) {
            Message2.SelfReadyMessage(false)
                .apply {
                    val str = Gson().toJson(data)
                    sudApp?.notifyStateChange(state, str, this@SudGameViewModel)
                }
            micResetPending = false
        }
        Message2.SelfInMessage(false, position).apply {
            val str = Gson().toJson(data)
            sudApp?.notifyStateChange(state, str, this@SudGameViewModel)
            LogUtils.d("downGameMicSet", str)
        }
    }


    /**
     * 上麦：若当前已在游戏麦位，先降麦
     */
    fun upMic(position: Int) {

        // If the user already holds a game seat (gameMic is "YES"), that seat is left first, so
        // moving from seat 2 to 5 sends leave 2, then join 5.
        selfMicInfo.value?.let { info ->
            val seat = info.micSeatPosition
            if (selfMicInfo.value?.gameMic == "YES") {
                this@SudGameViewModel.downMic(seat)
            }
        }

        Message2.SelfInMessage(true, position).apply {
            val str = Gson().toJson(data)
            sudApp?.notifyStateChange(state, str, this@SudGameViewModel)
            LogUtils.d("upGameMic", str)
        }
    }


    /*
    监听的数据
     */
    override fun onBind(binder: LantaRenService.RoomSession) {
        val sudService = binder.getService(SudGameService::class.java)
        // Each flow is collected in its own coroutine, because collect suspends until the flow
        // ends or viewModelScope is cancelled.
        viewModelScope.launch {
            sudService.roomInfoFlow.collect { room ->
                gameRoomInfo.value = room
            }
        }
        viewModelScope.launch {
            sudService.gameStatusFlow.collect { info ->
                playStatus.value = info
                if (awaitingFirstStatus && info.isOpen()) {
                    awaitingFirstStatus = false
                }
                if (info.isOpen() && !gameStarted) {
                    gameStarted = true
                }
            }
        }

        val messageViewModel = binder.getService(MessageViewModel::class.java)
        // Adding the subscription to disposables ties its release to them.
        messageViewModel.micListCallback.subscribe(
            CpMultiListener(2, binder, this)
        ).addTo(disposables)

        // The list is copied, but its entries are the same objects, so stamping each index (the
        // third entry gets 2) also changes the session's entries.
        binder.roomInfo?.micInfoList?.toMutableList()?.also { list ->
            list.forEachIndexed { index, micInfo ->
                micInfo.micSeatPosition = index
            }
            micList.value = list
        }
    }

    override fun onUnbind() {}

    /**
     * Failures are only logged and no state is rolled back, so micResetPending stays cleared even
     * if the cancel-ready message failed.
     */
    override fun onFailure(code: Int, message: String?) {
        LogUtils.i("ISudListenerNotifyStateChange", code, message)
    }

    override fun onSuccess(dataJson: String?) {
        LogUtils.i("ISudListenerNotifyStateChange", dataJson)
    }
}
