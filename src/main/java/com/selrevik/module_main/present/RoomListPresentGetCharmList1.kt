package com.selrevik.module_main.present

import app.model2.ApiResponse
import kotlin.jvm.internal.Lambda

/**
 * Fits wherever an (ApiResponse<*>?) -> Unit callback is expected.
 */
internal class RoomListPresentGetCharmList1 : Lambda<Unit>(0), (ApiResponse<*>?) -> Unit {
    // Never expected to run; always fails with a NullPointerException.
    override fun invoke(response: ApiResponse<*>?) {
        throw NullPointerException()
    }
}
