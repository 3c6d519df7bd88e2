/*
 * Handles the buttons of LantaRenSetTitleDialog. Type 0 focuses the dialog's edit text and asks
 * the input method manager to show the soft keyboard for it, and any other type dismisses the
 * dialog.
 */
package com.lantaren.ui.dialog

import app.lantaren.binding.InputDialogBinding
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class LantaRenSetTitleClickListener(val dialog: LantaRenSetTitleDialog, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                (dialog.mBinding as InputDialogBinding).editText.apply {
                    // Focus comes first because showSoftInput acts on the focused view.
                    requestFocus()
                    val newImm =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    newImm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            else -> dialog.dismiss()
        }
    }
}
