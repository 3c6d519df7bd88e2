/*
 * When confirmed, sets the room setting "CLOSE" through the function dialog's view model. It then
 * dismisses the dialog's PK tip dialog if one exists, and finally dismisses the function dialog
 * itself.
 */
package com.lantaren.ui.dialog.lantaren;

import ui.tipdialog.BaseBindingDialog;
import ui.tipdialog.BaseTipDialog;

public final class FuncDialogCloseListener implements BaseTipDialog.Callback {
    public final LantaRenFuncV2Dialog dialog;

    public FuncDialogCloseListener(LantaRenFuncV2Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onResult(boolean isConfirmed) {
        if (isConfirmed) {
            LantaRenFuncV2Dialog dialog = this.dialog;
            dialog.getViewModel().updateRoomSetting("CLOSE");
            BaseBindingDialog closeDialog = dialog.getPkTipDialog();
            if (closeDialog != null) {
                closeDialog.dismiss();
            }
            // Allowing state loss lets the dismissal go through even after the host has saved its
            // instance state.
            dialog.dismissAllowingStateLoss();
        }
    }
}
