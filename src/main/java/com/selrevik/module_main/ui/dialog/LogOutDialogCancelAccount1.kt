/*
 * Callback that ignores its possibly null response, shows the delete-account success toast, runs
 * LogoutHelper.logout2, and then dismisses the dialog with state loss allowed.
 */
package com.selrevik.module_main.ui.dialog

import kotlin.Function1 as UnaryFunction
import com.emicaluclator.loancalculations.R
import com.example.common.utils.LogoutHelper
import kotlin.reflect.AppHelpers
import app.model2.ApiResponse

class LogOutDialogCancelAccount1(private val dialog: LogOutDialog) : UnaryFunction<ApiResponse<Any>?, Unit> {

    override fun invoke(apiResponse: ApiResponse<Any>?) {
        AppHelpers.showToast(R.string.text_delete_account_success)
        LogoutHelper.logout2()
        dialog.dismissAllowingStateLoss()
    }
}
