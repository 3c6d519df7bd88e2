/*
 * Reacts to a reason tapped in ReportDialog by turning the tapped entry into text, submitting it
 * as a report and closing the dialog. Room reports and user reports go to different endpoints and
 * callbacks. With no roomId nothing is sent.
 */
package com.lantaren.ui.dialog

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.net.retrofit.http.RetrofitManager2

internal class ReportDialogItemClickListener(
    val dialog: com.lantaren.ui.dialog.ReportDialog,
    val reasonAdapter: com.lantaren.ui.dialog.ReportDialog.ReasonAdapter
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        var reasons: String

        with(dialog) {
            val roomId = roomId

            if (roomId != null) {
                // Exact string comparison: only "YES" sends a room report, and any other value,
                // including null, falls through to the user report.
                if (isRoom == "YES") {
                    // Each adapter entry is a Number holding a string resource id, resolved with
                    // the dialog's getString.
                    reasons = getString((reasonAdapter.data[position] as Number).toInt())
                    kotlin.reflect.AppHelpers.subscribeRequest(
                        RetrofitManager2.getApiService().submitRoomReport(roomId, reasons),
                        reportRoomCallback, null, null, true, null, 54
                    )
                    dismissAllowingStateLoss()
                    // Returning skips the user-report request below, since the dialog is already
                    // dismissed.
                    return
                }
                reasons = getString((reasonAdapter.data[position] as Number).toInt())
                kotlin.reflect.AppHelpers.subscribeRequest(
                    RetrofitManager2.getApiService().submitReport(roomId, reasons),
                    reportUserCallback, null, null, true, null, 54
                )
            }
            // Reached after a user report or when roomId is null, so every tap closes the dialog.
            dismissAllowingStateLoss()
        }
    }
}
