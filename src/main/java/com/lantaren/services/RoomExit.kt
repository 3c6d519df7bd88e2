package com.lantaren.services

/** A tips event telling RTCService the user has left the room, so its mic state resets. */
interface RoomExit
