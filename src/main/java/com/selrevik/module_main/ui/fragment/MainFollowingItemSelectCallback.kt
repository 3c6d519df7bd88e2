/*
 * On any response, even null, marks the tapped view as selected and calls markGreeted on the user
 * at index.
 */
package com.selrevik.module_main.ui.fragment

import android.view.View
import app.model2.ApiResponse
import com.example.module_net.response.UserBean

internal class MainFollowingItemSelectCallback(
    private val view: View,
    private val users: List<UserBean>,
    private val index: Int) : Function1<ApiResponse<*>?, Unit> {
    override fun invoke(apiResponse: ApiResponse<*>?) {
        view.isSelected = true
        users[index].markGreeted()
    }
}
