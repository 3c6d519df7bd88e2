/*
 * Copies the user and info parts of a profile response into UserBean. When the response or its
 * data is null, null is passed to both setters.
 */
package com.selrevik.module_main.present

import app.model2.UserProfileResponse
import com.example.module_net.response.UserBean
import app.model2.ApiResponse

internal class GetUserCallback : Function1<ApiResponse<UserProfileResponse>?, Unit> {
    override operator fun invoke(response: ApiResponse<UserProfileResponse>?) {
        val data = response?.data
        UserBean.setUserBean(data?.user)
        UserBean.setUserInfo(data?.info)
    }
}
