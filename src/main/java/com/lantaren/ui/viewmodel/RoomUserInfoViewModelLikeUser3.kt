package com.lantaren.ui.viewmodel

import result.LikeResult

internal class RoomUserInfoViewModelLikeUser3 : Function1<LikeResult?, Unit> {
    override fun invoke(it: LikeResult?) {
        throw NullPointerException()
    }
}
