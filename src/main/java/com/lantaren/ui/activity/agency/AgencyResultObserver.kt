/*
 * An Observer that reacts to a LiveData emission on one of four agency screens, chosen by type.
 * Types 0 and 1 show a success dialog whose confirm action moves on or closes the screen. Type 2
 * toggles an unread marker from a count. Any other type shows a save toast and closes the screen.
 * Only type 2 reads the emitted value; the other types react to any emission, including null.
 */
package com.lantaren.ui.activity.agency

import androidx.lifecycle.Observer
import app.lantaren.binding.DetailPageBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.example.common.utils.ViewUtils.setGone
import com.lantaren.base.BaseActivity
import com.lantaren.ui.dialog.agency.AgencyCommonSuccessDialog
import kotlin.reflect.AppHelpers

class AgencyResultObserver(
    private val activity: BaseActivity<*>,
    private val type: Int
): Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                val ret = activity as AgencyTransferActivity
                // Navigation to the manager happens only inside the dialog's confirm callback, not
                // when the dialog is shown.
                AgencyCommonSuccessDialog.show(
                    ret.supportFragmentManager,
                    getStringRes(R.string.lantaren_agency_transfer_transfer_success),
                    onConfirm = { ret.gotoManager() }
                )
            }
            1 -> {
                val ret = activity as AgencyWithdrawAgentConfirmAgainActivity
                AgencyCommonSuccessDialog.show(
                    ret.supportFragmentManager,
                    getStringRes(R.string.lantaren_agency_withdraw_withdrawal_apply_success),
                    onConfirm = { ret.finish() }
                )
            }
            2 -> {
                val ret = activity as AgencyInfoActivity
                // t must be a non-null Int for this branch; any other value throws on the cast.
                // setGone receives whether the count is above zero.
                val state = t as Int
                (ret.mBinding as DetailPageBinding).imgMineAgencyUnRead.setGone(state > 0)
            }
            else -> {
                // The toast is shown before finish(), so it stays visible after the screen closes.
                val ret = activity as AgencyWithdrawMethodActivity
                AppHelpers.showToast(getStringRes(R.string.lantaren_text_save_success))
                ret.finish()
            }
        }
    }
}
