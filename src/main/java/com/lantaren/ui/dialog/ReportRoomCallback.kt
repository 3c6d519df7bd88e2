package com.lantaren.ui.dialog

import app.model2.ApiResponse
import com.emicaluclator.loancalculations.R
import kotlin.reflect.abbotzda_2

/**
 * Passes the report-success string to abbotzda_2.showToast; the response itself is never inspected.
 */
internal object ReportRoomCallback : (ApiResponse<Any>?) -> Unit {
    override fun invoke(result: ApiResponse<Any>?) {
        abbotzda_2.showToast(R.string.lantaren_text_report_success)
    }
}
