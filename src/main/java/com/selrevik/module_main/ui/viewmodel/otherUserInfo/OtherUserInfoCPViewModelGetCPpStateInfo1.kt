/*
 * Function1 callback for a nullable ApiResponse of any type; its invoke throws
 * NullPointerException every time, regardless of argument.
 */
package com.selrevik.module_main.ui.viewmodel.otherUserInfo

import kotlin.jvm.internal.Lambda
import app.model2.ApiResponse

/**
 * 获取cp的信息
 */
internal class OtherUserInfoCPViewModelGetCPpStateInfo1 :
    Lambda<Unit>(0),
    Function1<ApiResponse<*>?, Unit> {
    override operator fun invoke(it: ApiResponse<*>?): Unit = throw NullPointerException()
}
