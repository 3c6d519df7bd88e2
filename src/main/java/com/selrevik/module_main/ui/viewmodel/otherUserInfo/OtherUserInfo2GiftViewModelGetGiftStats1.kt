/*
 * Callback over a nullable ApiResult of any type whose invoke throws NullPointerException on every
 * call, even for null.
 */
package com.selrevik.module_main.ui.viewmodel.otherUserInfo

import kotlin.jvm.internal.Lambda
import app.model2.ApiResponse as ApiResult

internal class OtherUserInfo2GiftViewModelGetGiftStats1 :
    Lambda<Unit>(0),
    Function1<ApiResult<*>?, Unit> {
    override operator fun invoke(it: ApiResult<*>?): Unit = throw NullPointerException()
}
