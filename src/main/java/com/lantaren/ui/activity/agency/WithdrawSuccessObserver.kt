/*
 * Reacts to a withdraw result by showing the common success dialog with the withdrawal-applied
 * text on the confirm activity's fragment manager. It finishes that activity from the dialog's
 * callback and does not read the emitted value.
 */
package com.lantaren.ui.activity.agency

import androidx.lifecycle.Observer
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.lantaren.ui.dialog.agency.AgencyCommonSuccessDialog

class WithdrawSuccessObserver(
    private val activity: AgencyWithdrawPersonalConfirmAgainActivity,
    private val from: Int
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (from) {
            0 -> {
                AgencyCommonSuccessDialog.show(
                    activity.supportFragmentManager, getStringRes(R.string.lantaren_agency_withdraw_withdrawal_apply_success)
                ) {
                    // Finishing is left to the lambda passed to show rather than done right after
                    // the dialog is shown.
                    activity.finish()
                }
            }

            else -> {
                AgencyCommonSuccessDialog.show(
                    activity.supportFragmentManager, getStringRes(R.string.lantaren_agency_withdraw_withdrawal_apply_success)
                ) {
                    activity.finish()
                }
            }
        }
    }
}
