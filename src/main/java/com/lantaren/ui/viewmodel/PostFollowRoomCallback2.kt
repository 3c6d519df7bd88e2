/*
 * Error callback that ignores the code and shows msg with showToast.
 */
package com.lantaren.ui.viewmodel

import kotlin.reflect.showToast

internal object PostFollowRoomCallback2 : (Int, String) -> Unit {
    override fun invoke(code: Int, msg: String) {
        showToast(msg)
    }
}
