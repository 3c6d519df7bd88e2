/*
 * Index 0 dismisses the master settlement confirm dialog; any other index calls toSettlement on
 * the dialog's settlementRecordViewModel and does not dismiss here.
 */
package com.lantaren.ui.dialog.agency

import android.view.View

class SettlementMasterClickListener(private val dialog: SettlementConfirmMasterDialog,
                                    private val clickIndex: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickIndex) {
            0 -> dialog.dismissAllowingStateLoss()
            else ->  {
                dialog.settlementRecordViewModel.toSettlement()
            }
        }
    }
}
