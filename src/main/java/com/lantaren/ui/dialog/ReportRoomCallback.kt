package com.lantaren.ui.dialog

import app.model2.ApiResponse
import com.emicaluclator.loancalculations.R
import kotlin.reflect.AppHelpers

/**
 * Passes the report-success string to AppHelpers.showToast; the response itself is never inspected.
 */
internal object ReportRoomCallback : (ApiResponse<Any>?) -> Unit {
    override fun invoke(result: ApiResponse<Any>?) {
        AppHelpers.showToast(R.string.lantaren_text_report_success)
    }
}
