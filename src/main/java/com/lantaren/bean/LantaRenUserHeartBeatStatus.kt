package com.lantaren.bean

/**
 * The room connection's state as WsService reports it on RoomMessageHub.heartBeatCallBack.
 * Online is the first connection, ReConnectOnline a connection made again after a loss.
 */
enum class LantaRenUserHeartBeatStatus {
    Online,
    ReConnectOnline,
    Offline,
}
