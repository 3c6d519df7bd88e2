/*
 * Index 0 dismisses the self settlement confirm dialog; any other index calls toSettlement on
 * settlementRecordViewModel without dismissing the dialog.
 */
package com.lantaren.ui.dialog.agency

import android.view.View

class SettlementMyselfClickListener(private val dialog: SettlementConfirmMyselfDialog,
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
