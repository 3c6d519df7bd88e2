/*
 * Handles LogOutDialog's buttons. Mode 0 shows a loading dialog and starts the cancel-account
 * request, passing the result to callbacks bound to the dialog. Any other mode closes the dialog.
 */
package com.selrevik.module_main.ui.dialog

import android.view.View
import com.example.common.basemvp.dialog.BaseLoadingDialog
import com.net.retrofit.http.RetrofitManager2
import kotlin.reflect.AppHelpers
import app.camerautil.ApmUtils

public class LogOutClickListener(
    val classRef: LogOutDialog,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val dialog = classRef
                // The loading dialog is created on the first tap and reused on later taps.
                if (dialog.loadingDialog == null) {
                    dialog.loadingDialog = BaseLoadingDialog()
                }
                dialog.loadingDialog?.show(dialog.parentFragmentManager)
                val stream = RetrofitManager2.getApiService()
                    .cancelAccount()
                // The subscription goes into disposables so it can be disposed along with
                // the dialog's other subscriptions.
                ApmUtils.addTo(
                    AppHelpers.subscribeRequest(
                        stream,
                        LogOutDialogCancelAccount1(dialog),
                        LogOutDialogCancelAccount2,
                        LogOutDialogCancelAccount3(dialog),
                        true,
                        null,
                        48
                    ),
                    dialog.disposables
                )
            }
            else -> {
                // dismissAllowingStateLoss closes the dialog without throwing when the fragment's
                // state has already been saved.
                classRef.dismissAllowingStateLoss()
            }
        }
    }
}
