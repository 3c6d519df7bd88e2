/*
 * Shared click handler for OpenPackageDialog. Types 0 and 1 only dismiss the dialog. Any other
 * type first sets loadingFlag to true on the dialog's viewModel, cast to UserBackpackViewModel,
 * and then dismisses.
 */
package com.selrevik.module_main.ui.dialog

import android.view.View
import com.selrevik.module_main.ui.viewmodel.userBackpack.UserBackpackViewModel

class OpenPackageClickListener(private val dialog: OpenPackageDialog, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val type = type
        when (type) {
            0 -> {
                dialog.dismiss()
            }
            1 -> {
                dialog.dismiss()
            }
            else -> {
                (dialog.viewModel as UserBackpackViewModel).loadingFlag.value = true
                dialog.dismiss()
            }
        }
    }
}
