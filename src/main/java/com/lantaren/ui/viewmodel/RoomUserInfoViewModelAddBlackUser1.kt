package com.lantaren.ui.viewmodel

import model.ApiResponse

internal class RoomUserInfoViewModelAddBlackUser1 : Function1<ApiResponse<*>?, Unit> {
    override fun invoke(it: ApiResponse<*>?) {
        throw NullPointerException()
    }
}
