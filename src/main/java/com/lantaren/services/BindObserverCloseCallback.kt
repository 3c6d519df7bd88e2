/*
 * On WebSocket close, sets the service status to closed and notifies listeners, ignoring code and
 * message.
 */
package com.lantaren.services

// WebSocket 连接关闭
internal class BindObserverCloseCallback(private val service: WsService) : Function2<Int, String, Unit> {
    override fun invoke(code: Int, msg: String) {
        service.connectStatus = WsService.WsConnectStatus.OnClose
        service.notifyStatusChanged()
    }
}
