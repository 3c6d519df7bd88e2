/*
 * Closes an OpenLuckBagDialog, allowing state loss, on any click.
 */
package com.lantaren.ui.dialog.lucky_bag

import android.view.View

class OpenLuckBagDialogClickListener(private val dialog: OpenLuckBagDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismissAllowingStateLoss()
    }
}
