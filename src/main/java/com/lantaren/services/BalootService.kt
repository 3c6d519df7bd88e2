/*
 * Turns a room's Baloot push callbacks and a fetched game-room record into four replaying shared
 * flows and a gamePlaying flag on the room state. initListener must run first: it reads roomId and
 * subscribes to the service callbacks, each of which unwraps the attachment data and emits it
 * inside scope. An update-room callback triggers refreshBalootGameDetail, which fetches the room
 * info once and re-emits every flow from that single response. Every gamePlaying change here goes
 * through setGamePlaying, which notifies the listener, and each subscription is collected in
 * disposables.
 */
package com.lantaren.services

import app.model2.ApiResponse
import com.net.retrofit.bean.BalootGameRoomInfo
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseRoomPresenter
import com.lantaren.bean.msgattachments.BalootGameCostChangeAttachment
import com.lantaren.bean.msgattachments.GamePlayStatusChangeAttachment
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import app.camerautil.ApmUtils.Companion.subscribeWithClickGuard

/**
 * @Description: Baloot业务Service
 * 管理游戏玩法状态、准备状态变化等业务数据的广播
 * 继承BaseRoomPresenter，通过service获取监听器
 */
class BalootService : BaseRoomPresenter() {

    /**
     * Read once in initListener; refreshes started by updateRoomCallBack pass this value to the
     * fetch as is, including null.
     */
    var roomId: String? = null

    // 游戏开关 Flow
    val gamePlayStatusFlow = MutableSharedFlow<GamePlayStatusChangeAttachment.GamePlayStatusChangeData>(
        replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    // 游戏准备状态 Flow
    val readyStatusFlow = MutableSharedFlow<Set<String>>(
        replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    // 牌局类型变化 Flow
    val costChangeFlow = MutableSharedFlow<BalootGameCostChangeAttachment.Data>(
        replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    // Baloot游戏房间信息
    val roomInfoFlow = MutableSharedFlow<BalootGameRoomInfo>(
        replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    // Takes a fetched game room info after a reconnect and sets whether the game is playing.
    val gamePlayingListener = object : Observer<ApiResponse<BalootGameRoomInfo>> {
        override fun onSubscribe(d: Disposable) {
            // Adding the subscription to disposables lets it be disposed together with the
            // callback subscriptions.
            disposables.add(d)
        }

        override fun onNext(response: ApiResponse<BalootGameRoomInfo>) {
            // A response without data leaves gamePlaying unchanged.
            response.data?.let { setGamePlaying(it.isOpen()) }
        }

        // Errors are dropped, so gamePlaying keeps its last value.
        override fun onError(e: Throwable) {
        }

        override fun onComplete() {
        }
    }

    override fun initView() {
        // BalootService 不需要 View 处理
    }

    override fun initData() {
        // BalootService 不需要数据加载
    }

    override fun initListener() {
        roomId = listener?.roomInfo?.roomId

        // 准备状态
        service?.gameReadyStatusChangeCallBack?.subscribe { action ->
            action?.let { attachment ->
                scope.launch {
                    attachment.data?.let { readyStatusFlow.emit(it.getReadyUserIds()) }
                }
            }
        }?.addTo(disposables)

        // 游戏开关
        service?.gamePlayStatusChangeCallBack?.subscribe { action ->
            action?.let { attachment ->
                scope.launch {
                    attachment.data?.let {
                        // Runs before the emit so collectors already see the updated roomState.
                        setGamePlaying(it.isOpen())
                        gamePlayStatusFlow.emit(it)
                    }
                }
            }
        }?.addTo(disposables)

        service?.reconnectLantaRenCallBack?.subscribe {
        }?.addTo(disposables)

        // 牌局类型变化通知
        service?.gameCostChangeCallBack?.subscribe { action ->
            action?.let { attachment ->
                scope.launch {
                    attachment.data?.let { costChangeFlow.emit(it) }
                }
            }
        }?.addTo(disposables)

        service?.updateRoomCallBack?.subscribe { action ->
            refreshBalootGameDetail(roomId)
        }?.addTo(disposables)
    }

    /**
     * 更新游戏玩法状态
     */
    fun setGamePlaying(gamePlaying: Boolean) {
        // Skipping equal values keeps notifyRoomChanged from firing on repeated events; if
        // roomState is null the check fails, so the listener is still notified though nothing is
        // stored.
        if (roomState?.gamePlaying == gamePlaying) return
        roomState?.gamePlaying = gamePlaying
        listener?.notifyRoomChanged()
    }

    /**
     * 获取Baloot游戏房间信息，并刷新各状态流
     */
    fun refreshBalootGameDetail(gameRoomId: String?) {
        // A response whose data is null ends the callback without emitting anything.
        RetrofitManager2.getApiService().getGameRoomInfo(gameRoomId).subscribeWithClickGuard(
            onNext = {
                val data = it?.data ?: return@subscribeWithClickGuard
                scope.launch {
                    setGamePlaying(data.isOpen())

                    roomInfoFlow.emit(data)
                    // The record is repackaged into the push-event data types, so collectors get
                    // the same shapes from a push or from this fetch; with replay 1, each flow
                    // then holds this snapshot for late collectors.
                    gamePlayStatusFlow.emit(GamePlayStatusChangeAttachment.GamePlayStatusChangeData(data.gameCode, data.gameRoomStatus))
                    readyStatusFlow.emit(data.getReadyUserIds())
                    costChangeFlow.emit(BalootGameCostChangeAttachment.Data(data.gameCost, data.gameCostGear))
                }
            },
        ).addTo(disposables)
    }

    override fun release() {
    }
}
