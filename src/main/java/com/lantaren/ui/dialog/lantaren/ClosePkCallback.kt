package com.lantaren.ui.dialog.lantaren

import ui.tipdialog.BaseTipDialog

/** Answer of the close-PK prompt of [RoomInfoV2Dialog]: a confirm closes the room info panel. */
class ClosePkCallback(val dialog: RoomInfoV2Dialog) : BaseTipDialog.Callback {
    override fun onResult(confirmed: Boolean) {
        if (confirmed) dialog.dismissAllowingStateLoss()
    }
}
