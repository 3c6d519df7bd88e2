/*
 * Runs after a package opens and turns the dialog into a one-button result view: cancel hidden,
 * confirm relabeled, success tip shown.
 */
package com.selrevik.module_main.ui.dialog

import android.view.View
import com.emicaluclator.loancalculations.R

class OpenPackageSuccessAction(private val dialog: OpenPackageDialog) : () -> Unit {

    override fun invoke() {
        dialog.binding.tvCancel.visibility = View.GONE
        dialog.binding.tvConfirm.text = dialog.getString(R.string.text_ok)
        dialog.binding.tvConfirm.setBackgroundResource(R.mipmap.bg_send_dialog_send)
        dialog.binding.tvTip.apply {
            text = dialog.getString(R.string.text_open_package_success_tip)
        }
        // Replaces the open-request listener, so later taps only close the dialog.
        dialog.binding.tvConfirm.setOnClickListener {
            dialog.dismissAllowingStateLoss()
        }
    }
}
