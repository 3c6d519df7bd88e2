/*
 * Handles the PK read dialog's buttons: kind 0 only closes it, and any other kind sends
 * updateRoomSetting("OPEN") and then closes it.
 */
package com.lantaren.ui.dialog.pk

import android.view.View

class PkReadDialogClickListener(private val dialog: LantaRenPkReadDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> dialog.dismissAllowingStateLoss()
            else -> {
                dialog.viewModel.updateRoomSetting("OPEN")
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
