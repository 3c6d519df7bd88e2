/*
 * Handles the buttons of CPReleaseDialog by index: index 0 shows the dialog's loading indicator,
 * sends the relieveCp request and adds its subscription to the dialog's disposables, while any
 * other index just dismisses the dialog.
 */
package com.lantaren.ui.dialog.cp

import app.camerautil.ApmUtils
import android.view.View
import com.example.common.basemvp.dialog.BaseLoadingDialog
import com.net.retrofit.http.RetrofitManager2
import kotlin.reflect.AppHelpers

class ReleaseClickListener(
    private val dialog: CPReleaseDialog,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.index) {
            0 -> {
                (dialog.loadingDialog as BaseLoadingDialog).show(dialog.getParentFragmentManager())
                // The fourth argument closes the loading indicator and then the release dialog;
                // the request stays tracked in dialog.disposables.
                ApmUtils.addDisposable(
                    AppHelpers.subscribeRequest(
                        RetrofitManager2.getApiService().relieveCp(),
                        { },
                        null,
                        {
                            (dialog.loadingDialog as BaseLoadingDialog).dismiss()
                            dialog.dismissAllowingStateLoss()
                        },
                        true,
                        null,
                        50
                    ), dialog.disposables)
            }
            else -> dialog.dismissAllowingStateLoss()
        }
    }
}
