/*
 * Callback taking a nullable ApiResponse of Boolean; invoking it throws NullPointerException
 * whatever the argument is.
 */
package com.selrevik.module_main.ui.viewmodel.homeGame

import kotlin.jvm.internal.Lambda
import app.model2.ApiResponse

internal class HomeGMViewModel1AssignGameRoom1 :
    Lambda<Unit>(0),
    Function1<ApiResponse<Boolean>?, Unit> {
    override operator fun invoke(it: ApiResponse<Boolean>?): Unit = throw NullPointerException()
}
