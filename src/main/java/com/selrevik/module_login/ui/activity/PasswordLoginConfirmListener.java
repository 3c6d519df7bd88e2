/*
 * Handles the answer from a tip dialog on the password login screen: a yes shows loading and calls
 * the presenter's giveUpDeleting, and every answer closes the dialog.
 */
package com.selrevik.module_login.ui.activity;

import com.selrevik.module_login.present.PasswordLoginPresent;

import ui.tipdialog.BaseTipDialog;

public final class PasswordLoginConfirmListener implements BaseTipDialog.Callback {
    public final PasswordLoginActivity activity;
    public final BaseTipDialog dialog;

    public PasswordLoginConfirmListener(PasswordLoginActivity activity, BaseTipDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onResult(boolean result) {
        if (result) {
            PasswordLoginActivity activity = this.activity;
            activity.showLoading(true);
            ((PasswordLoginPresent) activity.getPresent()).giveUpDeleting();
        }
        // Runs for both answers, after the presenter call when the answer is yes.
        dialog.dismiss();
    }
}
