/*
 * Dismisses one of five dialog types on click, with clickIndex deciding which type target is cast
 * to; a mismatched pair throws ClassCastException only when the view is clicked.
 */
package com.lantaren.ui.dialog.agency

import android.view.View

class DialogDismissClickListener(
    private val target:Any,
    private val clickIndex:Int
    ):
    View.OnClickListener{
    override fun onClick(v: View?) {
        // Indices 0 and 3 use dismissAllowingStateLoss, 2 dismisses the bottom sheet's inner
        // dialog, and any index outside 0–3 treats target as WithdrawCashTipsDialog.
        when (clickIndex) {
            0 -> (target as AgencyOverdrawSuccessDialog).dismissAllowingStateLoss()
            1 -> (target as DiamondExchangeTipsDialog).dismiss()
            2-> (target as MembersOperateBottomSheet).dialog.dismiss()
            3-> (target as SuccessConfirmDialog).dismissAllowingStateLoss()
            else-> (target as WithdrawCashTipsDialog).dismiss()
        }
    }

}
