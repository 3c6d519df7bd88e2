/*
 * Picks one click action by the integer type. Type 0 closes the withdraw screen, type 1 checks and
 * submits a withdraw amount, and any other type reloads the salary advance screen. The activity
 * passed in must be the class that its type casts to, or the click throws a ClassCastException.
 */
package com.lantaren.ui.activity.agency

import android.view.View
import app.lantaren.binding.InputFormBinding
import com.emicaluclator.loancalculations.R
import com.lantaren.base.BaseActivity
import kotlin.reflect.AppHelpers

class AgencyClickListener(
    private val activity: BaseActivity<*>,
    private val type: Int
): View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                (activity as AgencyFreePolicyMemberWithdrawActivity).finish()
            }
            1 -> {
                with(activity as AgencyFreePolicyMemberWithdrawActivity) {
                    val withdrawAmount = (mBinding as InputFormBinding).inputEdit.text.toString()
                    // Blank or whitespace-only input shows a toast and sends no request. Otherwise
                    // the text is passed on untrimmed, so " 50 " reaches the view model with its
                    // spaces.
                    if (withdrawAmount.trim().isEmpty()) {
                        AppHelpers.showToast(R.string.lantaren_please_enter_the_amount)
                    } else {
                        viewModel.getWithdrawInfo(withdrawAmount)
                    }
                }
            }
            else -> {
                (activity as SalaryAdvanceActivity).viewModel.load()
            }
        }
    }
}
