/*
 * Marks the view as selected once a response arrives, null or not.
 */
package com.selrevik.module_main.ui.fragment

import android.view.View
import app.model2.ApiResponse

class OnlineUserSelectedCallback(private val view: View) : (ApiResponse<*>?) -> Unit{
    override fun invoke(p1: ApiResponse<*>?) {
        view.isSelected = true
    }
}
