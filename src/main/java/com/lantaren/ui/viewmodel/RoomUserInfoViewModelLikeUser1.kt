/*
 * Function object over nullable FollowStatusResponse ApiResponse; invoke throws
 * NullPointerException for every argument, null included.
 */
package com.lantaren.ui.viewmodel

import app.model.FollowStatusResponse
import app.model2.ApiResponse

internal class RoomUserInfoViewModelLikeUser1 : Function1<ApiResponse<FollowStatusResponse>?, Unit> {
    override fun invoke(it: ApiResponse<FollowStatusResponse>?) {
        throw NullPointerException()
    }
}
