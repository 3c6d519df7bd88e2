/*
 * Mutable holder of start, end and duration times, defaulting to zero, plus an active flag.
 */
package com.tencent.qgame.animplayer.util

class PlayerConfig {
    @JvmField
    var startTime = 0L
    @JvmField
    var endTime = 0L
    @JvmField
    var duration = 0L
    @JvmField
    var isActive = true

    companion object {}
}
