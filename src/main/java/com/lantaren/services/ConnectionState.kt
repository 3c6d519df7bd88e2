package com.lantaren.services

/** The RTC room connection state a RoomConnectionState event carries. */
enum class ConnectionState {
    DISCONNECTED
}
