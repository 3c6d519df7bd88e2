package com.lantaren.ui.viewmodel

import kotlin.reflect.abuvswyx

/**
 * Ignores the Int argument and passes only the String to abuvswyx.
 */
@JvmField
val `RoomUserInfoViewModel$likeUser$2`: (Int, String) -> Unit =
    { _, msg -> abuvswyx(msg) }
