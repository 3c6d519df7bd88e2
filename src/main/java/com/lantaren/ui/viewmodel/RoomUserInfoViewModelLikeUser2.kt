package com.lantaren.ui.viewmodel

import kotlin.reflect.showToast

/**
 * Ignores the Int argument and passes only the String to showToast.
 */
@JvmField
val `RoomUserInfoViewModel$likeUser$2`: (Int, String) -> Unit =
    { _, msg -> showToast(msg) }
