/*
 * Click listener for ModifyWithdrawalAccountDialog. Type 0 passes the input field's current text
 * and the dialog to confirmCallback, if set, without dismissing; any other type dismisses.
 */
package com.lantaren.ui.dialog

import app.lantaren.binding.EditTextFormAltBinding
import android.view.View

internal class ModifyWithdrawalAccountClickListener(val dialog: ModifyWithdrawalAccountDialog, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) =
        when (type) {
            0 -> with(dialog) {
                confirmCallback?.invoke((mBinding as EditTextFormAltBinding).inputField.text.toString(),this)
                // Makes this branch yield Unit like the dismiss branch, so onClick returns Unit.
                Unit
            }
            else -> dialog.dismiss()
        }
}
