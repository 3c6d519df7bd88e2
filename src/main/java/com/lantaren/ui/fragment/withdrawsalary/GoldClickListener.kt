/*
 * Handles two buttons on the gold withdrawal screen, chosen by action: 0 fills the amount field
 * with the view model's maximum, and any other value opens a confirmation dialog. It reads the
 * fragment's binding, view model, exchange key and dialog field directly. It stores the new dialog
 * back in loadingDialog3, so another tap while that dialog shows does nothing.
 */
package com.lantaren.ui.fragment.withdrawsalary

import android.view.View
import app.lantaren.binding.WithdrawAutoConvertGoldBinding
import com.emicaluclator.loancalculations.R
import ui.tipdialog.BaseTipDialog

class GoldClickListener(
    val fragment: SalaryAdvanceGoldFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // 点击全实份额初始化数额
                val binding = fragment.binding as WithdrawAutoConvertGoldBinding
                binding.amountInput.setText(fragment.viewModel.getMaxAmount())
            }
            else -> {
                // 确认提现
                if (fragment.loadingDialog3?.isShowing == true) {
                    return
                }
                val binding = fragment.binding as WithdrawAutoConvertGoldBinding
                val amount = binding.amountInput.text.toString()
                // Nothing happens on an invalid amount or while the view model reports loading, so
                // no dialog opens in those cases.
                if (!fragment.viewModel.isAmountValid(amount, fragment.exchangeKey)) {
                    return
                }
                if (fragment.viewModel.loading.value == true) {
                    return
                }
                // The message repeats the amount with the rate and gold texts as shown at this
                // moment. The confirm result goes to WithdrawConfirmListener with this same amount
                // string.
                fragment.loadingDialog3 = BaseTipDialog(fragment.requireActivity()).also { dialog ->
                    dialog.setMessage("${fragment.getString(R.string.lantaren_withdraw_amount)}: $$amount\n" +
                                      "${binding.exchangeRateText.text}\n" +
                                      "${binding.exchangedGoldText.text}")
                    dialog.callback = SalaryAdvanceGoldFragment.WithdrawConfirmListener(fragment, amount)
                    dialog.show()
                }
            }
        }
    }
}
