package com.selrevik.module_main.present

import kotlin.jvm.internal.Lambda
import app.model2.ApiResponse as BaseResponse

/**
 * Fits wherever a (BaseResponse<*>?) -> Unit callback is expected.
 */
internal class RoomListPresentGetRankCountDown1 : Lambda<Unit>(0), (BaseResponse<*>?) -> Unit {
    // Never expected to run; always fails with a NullPointerException.
    override fun invoke(response: BaseResponse<*>?) {
        throw NullPointerException()
    }
}
