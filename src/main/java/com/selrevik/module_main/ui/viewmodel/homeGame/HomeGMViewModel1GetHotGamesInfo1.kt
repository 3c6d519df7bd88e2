/*
 * Takes a nullable ApiResponse of any payload type, and each invocation ends by throwing
 * NullPointerException.
 */
package com.selrevik.module_main.ui.viewmodel.homeGame

import kotlin.jvm.internal.Lambda
import app.model2.ApiResponse

internal class HomeGMViewModel1GetHotGamesInfo1 :
    Lambda<Unit>(0),
    Function1<ApiResponse<*>?, Unit> {
    override operator fun invoke(it: ApiResponse<*>?): Unit = throw NullPointerException()
}
