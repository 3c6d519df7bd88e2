/*
 * Success callback for MainFollwingUserListPresent that forwards the response data, cast to
 * UserListResponse, to the view; a null response or null data passes null, and with no view it
 * does nothing.
 */
package com.selrevik.module_main.present

import app.model2.ApiResponse
import app.model2.UserListResponse

internal class MainFollwingUserListPresentGetPostList1(private val callback: MainFollwingUserListPresent) : (ApiResponse<*>?) -> Unit {
    override fun invoke(apiResponse: ApiResponse<*>?) {
        val view = this.callback.view
        if (view != null) {
            view.onUsersLoaded(apiResponse?.data as UserListResponse?)
        }
    }
}
