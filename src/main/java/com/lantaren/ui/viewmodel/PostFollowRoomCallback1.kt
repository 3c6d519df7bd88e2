/*
 * Response callback that ignores its argument and always throws NullPointerException.
 */
package com.lantaren.ui.viewmodel

import app.model2.ApiResponse

internal class PostFollowRoomCallback1 : (ApiResponse<*>?) -> Unit {
    override fun invoke(response: ApiResponse<*>?) {
        throw NullPointerException()
    }
}
