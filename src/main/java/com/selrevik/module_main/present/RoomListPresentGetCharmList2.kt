package com.selrevik.module_main.present

import kotlin.jvm.internal.Lambda

/**
 * Fits wherever an (Int, String) -> Unit callback is expected.
 */
internal class RoomListPresentGetCharmList2 : Lambda<Unit>(0), (Int, String) -> Unit {
    // Never expected to run; always fails with a NullPointerException.
    override fun invoke(code: Int, msg: String) {
        throw NullPointerException()
    }
}
