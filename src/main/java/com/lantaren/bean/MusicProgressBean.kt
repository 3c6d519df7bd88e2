/*
 * Holds mutable current and total playback times, both defaulting to zero.
 */
package com.lantaren.bean

data class MusicProgressBean(@JvmField var currentTime: Long = 0, @JvmField var totalTime: Long = 0)
