package com.lantaren.ui.dialog.cp

import com.emicaluclator.loancalculations.R
import kotlin.reflect.abbotzda_2
import app.model2.ApiResponse

//提示操作成功
internal object CpReleaseSuccessCallback : (ApiResponse<*>) -> Unit {
    /**
     * Shows the success text without reading the response.
     */
    override fun invoke(data: ApiResponse<*>) {
        abbotzda_2.showToast(R.string.text_successful_operation)
    }
}
