/*
 * Runs on each timer tick. Unless closed manually, it reconnects when the status calls for it, and
 * while open it sends a heartbeat on ticks divisible by pingInterval.
 */
package com.lantaren.services

internal class StartTimerCallback(private val service: WsService) : Function1<Long, Unit> {
    override fun invoke(index: Long) {
        // 检查连接状态, 判断是否重连
        if (!service.manualClose && service.connectStatus in service.reconnectStates) {
            service.reconnect()
        }
        if (index % service.pingInterval == 0L &&
            service.connectStatus == WsService.WsConnectStatus.OnOpen) {
            // 发送心跳消息
            service.webSocket?.send(service.heartbeatMessage)
        }
    }
}
