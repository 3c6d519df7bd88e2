/*
 * Stores a profile response in UserBean, setting user and info from its data; a null response or
 * null data sets both to null.
 */
package com.selrevik.module_main.present

import com.example.module_net.response.UserBean
import app.model2.UserProfileResponse
import app.model2.ApiResponse

internal object AuthenticationPresentGetUser1 : (ApiResponse<*>?) -> Unit {
    override fun invoke(data: ApiResponse<*>?) {
        val bean = if (data != null) (data.data as UserProfileResponse?)?.user else null
        UserBean.setUserBean(bean)
        UserBean.setUserInfo(if (data != null) (data.data as UserProfileResponse?)?.info else null)
    }
}
