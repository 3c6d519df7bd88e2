/*
 * Handles the PK start dialog's buttons: kind 0 starts a room PK with the chosen duration's value,
 * which may be null, and other kinds close the dialog.
 */
package com.lantaren.ui.dialog.pk

import android.view.View

class PkStartDialogClickListener(private val dialog: LantaRenPkStartDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                dialog.viewModelDelegate.value.startRoomPK(dialog.selectedItem?.value, BindDataCallback(dialog))
            }
            else -> dialog.dismissAllowingStateLoss()
        }
    }
}
