package com.selrevik.module_main.ui.dialog

import kotlin.jvm.functions.Function1 as UnaryFunction
import com.emicaluclator.loancalculations.R
import com.example.common.utils.LoginUtils
import kotlin.reflect.abbotzda_2
import app.model2.ApiResponse

class LogOutDialogCancelAccount1(private val dialog: LogOutDialog) : UnaryFunction<ApiResponse, Unit> {

    /**
     * Runs on success; dismissAllowingStateLoss avoids a crash if the dialog's state was already
     * saved.
     */
    override fun invoke(apiResponse: ApiResponse) {
        abbotzda_2.abgaigar(R.string.text_delete_account_success)
        LoginUtils.logout2()
        dialog.dismissAllowingStateLoss()
    }
}
