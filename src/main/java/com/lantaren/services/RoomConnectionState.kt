package com.lantaren.services

/** A tips event that reports the RTC room connection; DISCONNECTED makes RTCService reset. */
interface RoomConnectionState {
    val state: ConnectionState
}
