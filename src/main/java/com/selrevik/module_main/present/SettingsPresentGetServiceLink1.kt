package com.selrevik.module_main.present

import app.model2.ApiResponse
import app.model2.LinkBean
import kotlin.jvm.internal.Lambda

internal class SettingsPresentGetServiceLink1 : Lambda<Unit>(0), (ApiResponse<*>?) -> Unit {
    // Never expected to run; always fails with a NullPointerException.
    override fun invoke(response: ApiResponse<*>?) {
        if (response != null) {
            // Data of any type other than LinkBean fails with ClassCastException at this cast.
            val link = response.data as LinkBean?
        }
        throw NullPointerException()
    }
}
