/*
 * Dispatches overdraw dialog clicks by action code: 0 shows loading and submits the label and
 * input text, 1 dismisses, and any other code puts the current balance into the input, or the text
 * "null" when there is none.
 */
package com.lantaren.ui.dialog.agency

import android.view.View

class AgencyOverdrawClickListener(
    val dialog: AgencyOverdrawDialog, val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                dialog.loadingDialog.show(dialog.parentFragmentManager)
                dialog.viewModel.submitOverdraw(
                    dialog.binding.label.text.toString(),
                    dialog.binding.input.text.toString(),
                    OverdrawSubmitCallback(dialog)
                )
            }
            1 -> dialog.dismissAllowingStateLoss()
            else -> dialog.binding.input.text = dialog.viewModel.overdrawInfo.current()?.balance.toString()
        }
    }
}
