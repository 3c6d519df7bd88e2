/*
 * Handles the answer from a tip dialog on the login screen: a yes shows loading and calls the
 * presenter's giveUpDeleting, and every answer closes the dialog.
 */
package com.selrevik.module_login.ui.activity;

import com.selrevik.module_login.present.LoginPresent;

import ui.tipdialog.BaseTipDialog;

public final class LoginConfirmListener implements BaseTipDialog.Callback {
    public final LoginActivity activity;
    public final BaseTipDialog dialog;

    public LoginConfirmListener(LoginActivity activity, BaseTipDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onResult(boolean result) {
        if (result) {
            LoginActivity activity = this.activity;
            activity.showLoading(true);
            ((LoginPresent) activity.getPresent()).giveUpDeleting();
        }
        // Runs for both answers, after the presenter call when the answer is yes.
        dialog.dismiss();
    }
}
