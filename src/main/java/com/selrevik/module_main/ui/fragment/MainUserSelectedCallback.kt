/*
 * Once the request returns, marks the view as selected and records the greeting on the UserBean,
 * whatever the response holds.
 */
package com.selrevik.module_main.ui.fragment

import android.view.View
import com.example.module_net.response.UserBean
import app.model2.ApiResponse

class MainUserSelectedCallback(private val view: View, private val bean: UserBean) :
    (ApiResponse<*>) -> Unit {
    override fun invoke(p1: ApiResponse<*>) {
        view.isSelected = true
        bean.markGreeted()
    }
}
