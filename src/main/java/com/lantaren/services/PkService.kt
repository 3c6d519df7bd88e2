/*
 * Tracks the room's PK state and runs its countdown. initListener reads the PK state from roomInfo
 * and, when it is PROGRESS, fetches the server state to work out the time left. applyPkState
 * writes the state into roomInfo.roomPkInfo, emits it on pkStateCallBack and restarts the
 * countdown. The countdown emits whole seconds on pkTimeLeftCallBack, and when it ends a delayed
 * check fetches the state again so that a final non-PROGRESS state gets applied. The requestSeq
 * and stateSeq counters let late callbacks see that a newer run has started and drop their
 * results.
 */
package com.lantaren.services

import com.example.common.utils.RxCallBack
import com.net.retrofit.bean.PKUserBean
import com.net.retrofit.bean.PkProgressBean
import com.net.retrofit.bean.PkResultResponse
import com.net.retrofit.bean.RoomPkStateBean
import com.net.retrofit.bean.LantaRenPkInfoBean
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseRoomPresenter
import velrera.PkStateEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlin.reflect.subscribeRequest
import model.PkState
import app.camerautil.ApmUtils
import java.util.concurrent.TimeUnit

class PkService : BaseRoomPresenter() {
    /**
     * Set from roomInfo.timestamp in initListener; it is sent as the timestamp of every state
     * event and used to spot a newer start while a request is pending.
     */
    var pkStartTime: Long = 0L
    /**
     * Time left in milliseconds; applyPkState sets it and startPkTimeDown reads it, so it must be
     * written before the countdown starts.
     */
    var remainingTime: Long = 0L // 剩余时间
    val tickIntervalMillis = 1000L // 每次 tick 间隔
    val checkDelayMillis = 1500L // 结束后延迟再次请求状态的时间
    /**
     * The running countdown; it is disposed before a new one starts, so only one countdown runs at
     * a time.
     */
    var timeDownDisposable: Disposable? = null
    var finishCheckDisposable: Disposable? = null
    var pkHostUser: PKUserBean? = null
    var pkGuestUser: PKUserBean? = null

    // 请求序列和状态版本，用于取消过期结果
    var requestSeq: Long = 0L
    /**
     * Version of the finish check; a timer or fetch whose captured value no longer matches does
     * nothing.
     */
    var stateSeq: Long = 0L
    val pkHostCallBack = RxCallBack<PKUserBean?>()
    val pkUserCallBack = RxCallBack<PKUserBean?>()
    val pkWinnerCallBack = RxCallBack<PKUserBean?>()
    val pkLoserCallBack = RxCallBack<PKUserBean?>()
    val pkStateCallBack = RxCallBack<PkStateEvent.Data?>()
    val pkDevoteRankCallBack = RxCallBack<List<PKUserBean>?>()
    /** The blue (left) devote ranking under the name PkViewModel subscribes to. */
    val pkInfoCallBack get() = pkDevoteRankCallBack
    /** The streams LantaRenPkInfoViewModel subscribes to: the guest's every update (its value), the host's every
     *  update, a new guest user, and the state changes. */
    val pkInfoChanged get() = pkUserCallBack
    /**
     * pkStarted, pkEnded and pkClosed are other names for pkHostCallBack, pkLoserCallBack and
     * pkStateCallBack, so they share those streams.
     */
    val pkStarted get() = pkHostCallBack
    val pkEnded get() = pkLoserCallBack
    val pkClosed get() = pkStateCallBack
    val pkAudienceCallBack = RxCallBack<List<PKUserBean>?>()
    val pkProgressCallBack = RxCallBack<PkProgressBean?>()
    val pkTimeLeftCallBack = RxCallBack<Long?>() // PK 剩余时间（毫秒）
    val pkResultCallBack = RxCallBack<PkResultResponse?>()
    override fun initView() {

    }

    override fun initData() {
    }

    override fun initListener() {
        // 记录当前房间启动/更新的时间戳
        pkStartTime = roomInfo?.timestamp ?: 0L
        remainingTime = 0L
        val initialPkState = roomInfo?.roomPkInfo?.pkState
        // 仅在 PROGRESS 下，先拉取一次最新状态与剩余时间再启动倒计时
        if (initialPkState == PkState.PROGRESS) {
            val capturedStartTs = pkStartTime
            val totalPkTimeMillFallback = roomInfo?.roomPkInfo?.totalPkTimeMill
            // The request number is captured here so the callback can tell whether a later request
            // has replaced it.
            val segInit = ++requestSeq
            requestRoomPkState { ok, pkStateBean ->
                if (!ok) {
                    // 网络失败：如果期间没有新的事件开始，则按初始状态应用，剩余时间记为 0
                    if (capturedStartTs >= pkStartTime && segInit == requestSeq) {
                        applyPkState(
                            pkState = initialPkState,
                            totalPkTimeMill = totalPkTimeMillFallback,
                            remainingTimeMill = 0L,
                            forceEmit = false
                        )
                    }
                    return@requestRoomPkState
                }
                // 若期间已有新的事件开始，则此次初始化结果作废
                if (capturedStartTs < pkStartTime || segInit != requestSeq) return@requestRoomPkState
                // If the server sends no state, the initial one is kept; the time left comes only
                // from pkEndTimestamp, for example an end 10000 ms after now gives 10000, a past
                // end gives 0, and a non-numeric value gives 0.
                val pkState = pkStateBean?.pkState ?: initialPkState
                val endTs = pkStateBean?.pkEndTimestamp?.toLongOrNull()
                val remainFromEnd = endTs?.let { maxOf(it - System.currentTimeMillis(), 0L) }
                val finalRemaining = when  {
                    pkState == PkState.PROGRESS -> { remainFromEnd ?: 0L }
                    else -> 0L
                }
                applyPkState(
                    pkState = pkState,
                    totalPkTimeMill = totalPkTimeMillFallback,
                    remainingTimeMill = finalRemaining,
                    forceEmit = false
                )
            }
        } else {
            // For any state other than PROGRESS, this only stops the countdown and cancels the
            // finish check; nothing is emitted.
            startPkTimeDown(initialPkState)
        }
        // The MVP users are stored only while roomInfo reports PROGRESS.
        roomInfo?.roomPkInfo?.apply {
            if (pkState != PkState.PROGRESS) {
                return@apply
            }
            pkHostUser = charmMvpUser
            pkGuestUser = devoteMvpUser
        }
        // Each PK message stream has its own branch of PkEventConsumer: state, red ranking, progress,
        // result, host MVP, guest MVP and blue ranking.
        service?.pkStateCallBack?.let { ApmUtils.addDisposable(it.subscribe(PkEventConsumer(this, 0)), disposables) }
        service?.inviteEventCallBack?.let { ApmUtils.addDisposable(it.subscribe(PkEventConsumer(this, 1)), disposables) }
        service?.identityEventCallBack?.let { ApmUtils.addDisposable(it.subscribe(PkEventConsumer(this, 2)), disposables) }
        service?.userEventCallBack?.let { ApmUtils.addDisposable(it.subscribe(PkEventConsumer(this, 3)), disposables) }
        service?.roomTipCallBack?.let { ApmUtils.addDisposable(it.subscribe(PkEventConsumer(this, 4)), disposables) }
        service?.roomEventCallBack?.let { ApmUtils.addDisposable(it.subscribe(PkEventConsumer(this, 5)), disposables) }
        service?.heartBeatEventCallBack?.let { ApmUtils.addDisposable(it.subscribe(PkEventConsumer(this, 6)), disposables) }
    }

    /**
     * 统一应用PK状态并处理倒计时定时器
     */
    internal fun applyPkState(
        pkState: String?,
        totalPkTimeMill: Long?,
        remainingTimeMill: Long,
        forceEmit: Boolean
    ) {
        // The old state is read before the bean is changed, so the check below sees whether the
        // state actually changed.
        val prevState = roomInfo?.roomPkInfo?.pkState

        if (roomInfo?.roomPkInfo == null) {
            // With no PK info yet, a new bean is made that holds only the state; the times are
            // written just after.
            roomInfo?.roomPkInfo = LantaRenPkInfoBean(null, null, null, pkState, null, null, null, null)
        } else {
            roomInfo?.roomPkInfo?.pkState = pkState
        }

        roomInfo?.roomPkInfo?.totalPkTimeMill = totalPkTimeMill
        roomInfo?.roomPkInfo?.remainingTimeMill = remainingTimeMill
        remainingTime = remainingTimeMill

        // An event is sent only on a state change unless forceEmit is set, so repeated applies of
        // the same state stay silent.
        if (forceEmit || prevState != pkState) {
            pkStateCallBack.emit(
                PkStateEvent.Data(
                    state = pkState,
                    timestamp = pkStartTime,
                    remainingTimeMill = remainingTimeMill,
                    totalPkTimeMill = totalPkTimeMill
                )
            )
        }

        // Always restarts or stops the countdown, using the remainingTime written just above.
        startPkTimeDown(pkState)
    }

    /**
     * 启动 PK 结束后的延迟二次校验，确保最终状态准确落地
     */
    fun startPkFinishStateCheck() {
        // Cancelling bumps stateSeq, and the increment after it gives this check a version that no
        // earlier callback holds.
        cancelFinishStateCheck()
        val seg = ++stateSeq
        finishCheckDisposable = Observable.timer(checkDelayMillis, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    finishCheckDisposable = null
                    if (seg != stateSeq) return@subscribe
                    val currentState = roomInfo?.roomPkInfo?.pkState
                    // A fetch happens only if the state is still PROGRESS after the delay; if the
                    // server still says PROGRESS, nothing is applied and no further check is
                    // scheduled.
                    if (currentState == PkState.PROGRESS) {
                        requestRoomPkState { ok, pkStateBean ->
                            if (!ok || seg != stateSeq) return@requestRoomPkState
                            val finalState = pkStateBean?.pkState
                            if (finalState != null && finalState != PkState.PROGRESS) {
                                // forceEmit makes sure listeners get the final state; applying a
                                // state other than PROGRESS also calls startPkTimeDown, which
                                // cancels this check.
                                applyPkState(
                                    pkState = finalState,
                                    totalPkTimeMill = roomInfo?.roomPkInfo?.totalPkTimeMill,
                                    remainingTimeMill = 0L,
                                    forceEmit = true
                                )
                            }
                        }
                    }
                },
                { finishCheckDisposable = null }
            )
            .apply {
                ApmUtils.addDisposable(this, disposables)
            }
    }

    fun cancelFinishStateCheck() {
        finishCheckDisposable?.dispose()
        finishCheckDisposable = null
        // Any fetch already started by an old check is dropped as well, because its callback
        // compares against stateSeq.
        stateSeq++ // 版本递增，使所有旧回调失效
    }
    /**
     * 从后端获取最新 PK 状态
     * @param callback 回调：是否成功、返回的状态
     */
    fun requestRoomPkState(callback: (Boolean, RoomPkStateBean?) -> Unit) {
        val roomId = roomInfo?.roomId
        // With no room id, the callback runs at once, on the same call, with failure.
        if (roomId == null) {
            callback.invoke(false, null)
            return
        }
        // Error code and message are ignored; any failure reaches the callback as false with no
        // bean.
        ApmUtils.addDisposable(RetrofitManager2.getApiService()
            .getRoomPkState(roomId, System.currentTimeMillis())
            .subscribeRequest({ res ->
                        callback.invoke(true, res?.data)
                    },
                    { _: Int, _: String -> callback.invoke(false, null) }), disposables)
    }

    /**
     * Stops the countdown and any pending finish check; other subscriptions stay in disposables.
     */
    override fun release() {
        timeDownDisposable?.dispose()
        timeDownDisposable = null
        cancelFinishStateCheck()
    }

    private fun startPkTimeDown(pkState: String?) {
        // Only PROGRESS goes on to count down; any other state stops the timer and cancels the
        // finish check.
        if (pkState == PkState.PROGRESS){
            // 进入进行中时，取消可能存在的结束二次校验，避免误判
            cancelFinishStateCheck()
        } else {
            timeDownDisposable?.dispose()
            timeDownDisposable = null
            cancelFinishStateCheck()
            return
        }
        val totalRemaining = remainingTime
        // A PROGRESS state with no time left skips the countdown and goes straight to the finish
        // check.
        if (totalRemaining <= 0L) {
            timeDownDisposable?.dispose()
            timeDownDisposable = null
            // 剩余时间为 0 时直接启动结束状态校验
            startPkFinishStateCheck()
            return
        }
        // Despite its name, this holds the part below a second, which becomes the first delay, so
        // later ticks land on whole seconds. Example: 5300 gives 300 here, 5000 below and 6 ticks,
        // which emit 5000, 4000, down to 0, the first one after 300 ms.
        val fullSeconds = totalRemaining % tickIntervalMillis
        val fullSecondsMillis = totalRemaining - fullSeconds
        remainingTime = fullSecondsMillis
        val totalTickCount = fullSecondsMillis / tickIntervalMillis + 1L
        timeDownDisposable?.dispose()
        val subscribe = Observable.interval(
            fullSeconds,
            tickIntervalMillis,
            TimeUnit.MILLISECONDS
        )
            .take(totalTickCount)
            .map { fullSecondsMillis - it * tickIntervalMillis }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { millis ->
                    roomInfo?.roomPkInfo?.remainingTimeMill = millis
                    remainingTime = millis
                    pkTimeLeftCallBack.emit(millis)
                },
                {
                    // On error the time left is set to 0 and 0 is emitted, but no finish check is
                    // started; only normal completion starts one.
                    roomInfo?.roomPkInfo?.remainingTimeMill = 0
                    remainingTime = 0L
                    pkTimeLeftCallBack.emit(0)
                },
                { startPkFinishStateCheck() }
            )
        timeDownDisposable = subscribe
    }

}
