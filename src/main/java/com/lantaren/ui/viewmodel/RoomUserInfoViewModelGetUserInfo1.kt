/*
 * Function object whose invoke throws NullPointerException for every response, null included.
 */
package com.lantaren.ui.viewmodel

import app.model2.ApiResponse

internal class RoomUserInfoViewModelGetUserInfo1 : Function1<ApiResponse<*>?, Unit> {
    override fun invoke(it: ApiResponse<*>?) {
        throw NullPointerException()
    }
}
