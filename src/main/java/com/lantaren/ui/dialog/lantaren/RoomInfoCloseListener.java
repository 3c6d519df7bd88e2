/*
 * When confirmed, sets the room setting "CLOSE" through the room info dialog's view model. It
 * dismisses that dialog's closePkDialog if it is set, then dismisses the room info dialog with
 * state loss allowed.
 */
package com.lantaren.ui.dialog.lantaren;

import ui.tipdialog.BaseBindingDialog;
import ui.tipdialog.BaseTipDialog;

public final class RoomInfoCloseListener implements BaseTipDialog.Callback {
    public final RoomInfoV2Dialog dialog;

    public RoomInfoCloseListener(RoomInfoV2Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onResult(boolean isConfirmed) {
        if (isConfirmed) {
            RoomInfoV2Dialog dialog = this.dialog;
            dialog.getViewModel().updateRoomSetting("CLOSE");
            // The field is read directly and may be null when no PK dialog was created.
            BaseBindingDialog closePkDialog = dialog.closePkDialog;
            if (closePkDialog != null) {
                closePkDialog.dismiss();
            }
            dialog.dismissAllowingStateLoss();
        }
    }
}
