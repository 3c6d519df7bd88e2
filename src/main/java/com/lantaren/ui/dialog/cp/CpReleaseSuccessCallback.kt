/*
 * One stateless instance accepts any ApiResponse, ignores its contents and shows a fixed string
 * resource.
 */
package com.lantaren.ui.dialog.cp

import com.emicaluclator.loancalculations.R
import kotlin.reflect.AppHelpers
import app.model2.ApiResponse

//提示操作成功
internal object CpReleaseSuccessCallback : (ApiResponse<*>) -> Unit {
    override fun invoke(data: ApiResponse<*>) {
        AppHelpers.showToast(R.string.text_successful_operation)
    }
}
