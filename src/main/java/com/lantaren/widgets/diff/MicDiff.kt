package com.lantaren.widgets.diff

/** Partial-bind payloads for a mic seat: which part of the seat changed. */
enum class MicDiff {
    AVATAR,
    HEAD,
    NICKNAME,
    STATUS,
    LOCK,
    CHARM,
    MIC_GAME,
    GAME_MIC_ICON,
    BALOOT_READY,
    BALOOT_START
}
