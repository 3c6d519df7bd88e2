/*
 * Success callback for the add-to-block request: it re-enables the dialog's first button, notifies
 * the listener, marks the user as blocked, relabels the button with the remove text, shows a
 * success toast and closes the dialog.
 */
package com.selrevik.module_main.ui.dialog

import app.model2.ApiResponse
import app.ui.binding.TextTripleBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import kotlin.jvm.internal.Lambda
import kotlin.reflect.AppHelpers

internal class AddBlackSuccessAction(private val dialog: UserInfoMoreDialog) : Lambda<Unit>(1), Function1<ApiResponse<Any?>?, Unit> {
    override fun invoke(it: ApiResponse<Any?>?) {
        (dialog.binding as TextTripleBinding).firstText.isEnabled = true
        dialog.blackStateListener.onChanged()
        // This is set before the relabel below, which reads this flag to choose the button text.
        dialog.userBean.blockByYourself = true
        (dialog.binding as TextTripleBinding).firstText.text = getStringRes(
            if (dialog.userBean.blockByYourself)
                R.string.text_remove_to_black_list
            else
                R.string.text_add_to_black_list_success
        )
        AppHelpers.showToast(getStringRes(R.string.text_add_to_black_list_success))
        dialog.dismiss()
    }
}
