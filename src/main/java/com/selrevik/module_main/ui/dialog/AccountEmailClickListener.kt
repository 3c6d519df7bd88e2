/*
 * Handles the three buttons of EditEmailDialog, with mode choosing the action. Mode 0 sends the
 * typed email through the owner activity's presenter and then closes. Every other mode only closes
 * the dialog.
 */
package com.selrevik.module_main.ui.dialog

import android.text.TextUtils
import android.view.View
import bindings.EditEmailDialogBinding
import com.selrevik.module_main.present.AccountSecurityPresent

public class AccountEmailClickListener(
    val dialogRef: EditEmailDialog,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val dialogs = dialogRef
                val emailDialog = dialogs.binding as EditEmailDialogBinding
                // An empty field sends nothing and leaves the dialog open.
                if (!TextUtils.isEmpty(emailDialog.etEmail.text.toString())) {
                    dialogs.owner?.let { updater ->
                        val emailText = emailDialog.etEmail.text.toString()
                        val presenter = updater.present as AccountSecurityPresent
                        presenter.updateUserPhoneOrEmail(null, emailText)
                    }
                    // The dialog closes even when owner is null, so in that case the email is
                    // dropped without notice.
                    dialogRef.dismiss()
                }
            }
            1 -> dialogRef.dismiss()
            else -> dialogRef.dismiss()
        }
    }
}
