package com.lantaren.services

import com.lantaren.base.BaseRoomPresenter
import com.lantaren.bean.LantaRenUserHeartBeatStatus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import okhttp3.WebSocket
import java.util.concurrent.TimeUnit

/**
 * The room's long connection. A one-second timer (StartTimerCallback) reconnects a closed
 * connection and sends the heartbeat every pingInterval ticks while it is open. Each change of
 * connectStatus is reported on the hub's heartBeatCallBack; an (re)opened connection makes
 * MultiTypeEventConsumer fetch the room again with enterRoomByReconnectV2, whose answer
 * BindObserverInfoCallback copies into the shared room info.
 */
class WsService : BaseRoomPresenter() {

    enum class WsConnectStatus { Idle, OnOpen, OnClose }

    var connectStatus = WsConnectStatus.Idle

    /** The states in which the timer tries to connect again. */
    val reconnectStates = setOf(WsConnectStatus.OnClose)

    /** Set by release, so a connection closed on purpose is not reopened. */
    var manualClose = false

    val pingInterval = 5L

    val heartbeatMessage = "ping"

    var webSocket: WebSocket? = null

    /** True once the connection has been open, so a later opening reports ReConnectOnline. */
    private var wasOpen = false

    override fun initView() {}

    override fun initData() {}

    override fun initListener() {
        service?.heartBeatCallBack?.subscribe(MultiTypeEventConsumer(this, 0))?.addTo(disposables)
        val tick = StartTimerCallback(this)
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { tick(it) }
            .addTo(disposables)
        reconnect()
    }

    /**
     * Opens the connection again. The room's entry answer names no socket address, so the
     * connection counts as open once the room has been entered over HTTP.
     */
    fun reconnect() {
        connectStatus = if (roomInfo?.roomId != null) WsConnectStatus.OnOpen else WsConnectStatus.OnClose
        notifyStatusChanged()
    }

    fun notifyStatusChanged() {
        val status = when (connectStatus) {
            WsConnectStatus.OnOpen -> if (wasOpen) LantaRenUserHeartBeatStatus.ReConnectOnline else LantaRenUserHeartBeatStatus.Online
            else -> LantaRenUserHeartBeatStatus.Offline
        }
        if (connectStatus == WsConnectStatus.OnOpen) wasOpen = true
        service?.heartBeatCallBack?.emit(status)
    }

    override fun release() {
        manualClose = true
        webSocket?.close(1000, null)
        webSocket = null
        connectStatus = WsConnectStatus.OnClose
    }
}
