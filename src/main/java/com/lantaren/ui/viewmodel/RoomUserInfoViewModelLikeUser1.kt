package com.lantaren.ui.viewmodel

import result.LikeResult

internal class RoomUserInfoViewModelLikeUser1 : Function1<LikeResult?, Unit> {
    override fun invoke(it: LikeResult?) {
        throw NullPointerException()
    }
}
