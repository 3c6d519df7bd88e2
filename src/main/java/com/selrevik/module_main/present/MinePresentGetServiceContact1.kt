/*
 * A one-argument response callback that ignores its argument and always throws
 * NullPointerException.
 */
package com.selrevik.module_main.present

import kotlin.jvm.internal.Lambda
import app.model2.ApiResponse

internal class MinePresentGetServiceContact1 : Lambda<Unit>(0), (ApiResponse<*>?) -> Unit {
    override fun invoke(data: ApiResponse<*>?) {
        throw NullPointerException()
    }
}
