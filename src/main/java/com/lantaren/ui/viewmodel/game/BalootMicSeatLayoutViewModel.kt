/*
 * Bridges a bound Baloot room session to the UI by collecting BalootService flows into LiveData:
 * bet gears, the chosen bet, who is ready, and whether play has started. Room info refills seats,
 * and the cost-change handler searches that list, so bet flags need room info to have arrived
 * first. changeBet and setReady send requests. A successful ready call updates readyUserIds
 * locally and starts a countdown in readyStatus, which the ready flow leaves alone until the
 * countdown reaches zero.
 */
package com.lantaren.ui.viewmodel.game

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.module_net.response.UserBean
import com.net.retrofit.bean.BalootGameRoomInfo
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.services.BalootService
import com.lantaren.services.MessageViewModel
import com.lantaren.services.LantaRenService
import com.lantaren.ui.viewmodel.cp.CallbackDispatcher
import lantaren.binding.BoundServiceBase
import io.reactivex.rxkotlin.addTo
import app.camerautil.ApmUtils.Companion.subscribeWithClickGuard
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlin.reflect.showToast
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

class BalootMicSeatLayoutViewModel : BoundServiceBase() {
    /**
     * Bet gears in server order; changeBet indexes into this list, and the plus/minus flags come
     * from positions in it.
     */
    val seats = mutableListOf<BalootGameRoomInfo.BalootGameCostGearResponse>()
    val bettingBean = MutableLiveData<BalootBettingBean>()      // 对战下注额
    val roomFlag = MutableLiveData<Boolean>()
    val mySeatIndex = MutableLiveData<Int>()                   // 我在麦上的座位索引
    val readyStatus = MutableLiveData<ReadyStatusBean>()        // 准备状态
    val allReady = MutableLiveData<Boolean>()                   // 是否全部准备

    /**
     * 已准备的用户id
     */
    val readyUserIds = MutableLiveData<MutableSet<String>>()
    private var readyDisposable: Disposable? = null

    /**
     * 游戏是否开局
     */
    val playing = MutableLiveData<Boolean>()

    /**
     * 余额不足
     */
    val insufficientCoins = MutableLiveData<Boolean>()

    override fun onBind(binder: LantaRenService.RoomSession) {
        val balootService = binder.getService(BalootService::class.java)

        viewModelScope.launch {
            balootService.roomInfoFlow
                .collect { roomInfo ->
                    roomFlag.value = binder.roomInfo?.isOwner == true
                    seats.clear()
                    seats.addAll(roomInfo.gameCostGearList)
                    // indexOfFirst yields -1 when the current user holds no mic, and that -1 is
                    // still posted; only a null mic list skips the update.
                    val index = binder.roomInfo?.micInfoList?.indexOfFirst { it?.user?.id == UserBean.getUserBean()?.getId() }
                    if (index != null) {
                        mySeatIndex.value = index
                    }
                }
        }

        viewModelScope.launch {
            balootService.costChangeFlow
                .collect { costChange ->
                    val cost: String? = (seats.find { it.gameCost == costChange.gameCost } ?: seats.getOrNull(0))?.gameCost
                    cost?.let {
                        val currentIndex = seats.indexOfFirst { it.gameCost == costChange.gameCost }
                        bettingBean.value = BalootBettingBean(currentIndex > 0, currentIndex < seats.size - 1, it)
                    }
                }
        }

        viewModelScope.launch {
            balootService.readyStatusFlow
                .collect {
                    // The first emission creates the set; later ones refill that same set and
                    // reassign it so observers are notified even though the reference is
                    // unchanged.
                    if (readyUserIds.value == null) {
                        readyUserIds.value = it.toHashSet()

                    } else {
                        readyUserIds.value?.let { current ->
                            current.clear()
                            current.addAll(it)
                            readyUserIds.value = current    // 触发setter
                        }
                    }
                    allReady.value = it.size == 4
                    // A timeDown of 0 means no countdown is running, so the server's ready list
                    // can set the local ready flag.
                    if (readyStatus.value?.timeDown == null || readyStatus.value?.timeDown == 0) {// 倒计时未进行时更新当前的准备状态
                        val newReadyStatus = ReadyStatusBean(it.contains(UserBean.getUserBean()?.getId()), 0)
                        readyStatus.value = newReadyStatus
                    }

                }
        }

        viewModelScope.launch {
            balootService.gamePlayStatusFlow
                .collect {
                    playing.value = it.isOpen()
                }
        }
        val messageViewModel = binder.getService(MessageViewModel::class.java)
        messageViewModel.micListCallback.subscribe(CallbackDispatcher(this, 1)).addTo(disposables)
    }

    override fun onUnbind() {
    }

    /**
     * Length of the ready countdown in seconds.
     */
    private val readyTimeLimit = 3L

    /**
     * Does nothing when the index is out of range or no room is bound.
     */
    fun changeBet(index: Int) {
        val gear = seats.getOrNull(index) ?: return
        val roomId = binder?.roomId ?: return
        RetrofitManager2.getApiService()
            .selectGameCost(roomId, gear.gameCostGear, gear.gameCost)
            .subscribeWithClickGuard(isRepeatClick = true)
    }

    fun setReady(ready: Boolean) {
        val roomId = binder?.roomId ?: return
        val status = if (ready) "READY" else "UNREADY"
        RetrofitManager2.getApiService()
            .readyGame(roomId, status)
            .subscribeWithClickGuard(
                {
                    val currentUserId = UserBean.getUserBean()?.getId()
                    if (currentUserId != null) {
                        if (ready) {
                            // Updates the shared set in place without posting, so the countdown
                            // below reads the new state.
                            readyUserIds.value?.add(currentUserId)
                        } else {
                            readyUserIds.value?.remove(currentUserId)
                        }
                    }
                    // Cancels any earlier countdown so that two timers never write readyStatus at
                    // once.
                    readyDisposable?.dispose()
                    // Ticks 0 through 3 give timeDown values of 3, 2, 1 and 0, and the final 0
                    // lets the ready flow update readyStatus again.
                    readyDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                        .take(readyTimeLimit + 1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            readyStatus.value = ReadyStatusBean(readyUserIds.value?.contains(UserBean.getUserBean()?.getId() ?: "") ?: false, readyTimeLimit.minus(it).toInt())
                        }
                },
                { code, msg ->
                    if (code == 402) { // 余额不足
                        insufficientCoins.value = true
                    } else {
                        msg.showToast()
                    }
                }
            )
    }

    /**
     * timeDown holds the seconds left in the countdown, and 0 means no countdown is running.
     */
    data class ReadyStatusBean(val isReady: Boolean, val timeDown: Int)

    /**
     * canMinus and canPlus tell whether a lower or a higher gear exists next to the current one.
     */
    data class BalootBettingBean(val canMinus: Boolean, val canPlus: Boolean, val gameCost: String)
}
