package com.selrevik.module_main.present

import app.model2.ApiResponse
import app.model2.UserProfileResponse
import com.example.module_net.response.UserBean

/**
 * A null response, data or user leaves UserBean.getUserBean() as it was.
 */
fun onUserInfoLoaded(response: ApiResponse<UserProfileResponse?>?) {
    // 当获取到响应，且不为空时，更新用户信息
    response?.data?.user?.let { newUserBean ->
        UserBean.setUserBean(newUserBean)
    }
}
