/*
 * Handles the merchant withdrawal screen's buttons by action: 0 fills the maximum amount, 1 checks
 * and searches a merchant ID, 2 copies the merchant's ID, and any other value asks for
 * confirmation before submitting. Confirmation needs both merchantId and merchant set on the
 * fragment. The dialog is kept in loadingDialog4, so repeated taps do nothing while it shows.
 */
package com.lantaren.ui.fragment.withdrawsalary

import android.view.View
import app.lantaren.binding.WithdrawSalaryMerchantBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.copyToClipboard
import kotlin.reflect.AppHelpers
import ui.tipdialog.BaseTipDialog

class MerchantClickListener(
    val fragment: SalaryAdvanceMerchantFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // 点击全实份额初始化数额
                val binding = fragment.binding as WithdrawSalaryMerchantBinding
                binding.salaryAmountInput.setText(fragment.viewModel.getMaxAmount())
            }
            1 -> {
                // 校验输入的商家ID
                val binding = fragment.binding as WithdrawSalaryMerchantBinding
                val findKeyWord = binding.merchantUserIdInput.text.toString().trim()
                // The condition is false only when the text parses as a Long within
                // 1..Int.MAX_VALUE. A non-number gives null, which also shows the toast. For
                // example, "0" and "abc" are rejected, while "42" is searched.
                if (findKeyWord.toLongOrNull()?.let { it !in 1..Int.MAX_VALUE } != false) {
                    AppHelpers.showToast(R.string.string_invalid_argument)
                    return
                }
                fragment.viewModel.searchMerchant(findKeyWord)
            }
            2 -> {
                // 复制商家ID
                val key = fragment.merchant?.cuteId ?: fragment.merchant?.userId
                key?.copyToClipboard()
            }
            else -> {
                // 确认提现
                if (fragment.loadingDialog4?.isShowing == true) {
                    return
                }
                val binding = fragment.binding as WithdrawSalaryMerchantBinding
                val amount = binding.salaryAmountInput.text.toString()
                // Missing merchant data ends the tap quietly, with no toast.
                val userId = fragment.merchantId ?: return
                val merchant = fragment.merchant ?: return
                if (!fragment.viewModel.isAmountValid(amount, fragment.transferTypeKey)) {
                    return
                }
                if (fragment.viewModel.loading.value == true) {
                    return
                }
                fragment.loadingDialog4 = BaseTipDialog(fragment.requireActivity()).also { dialog ->
                    dialog.setMessage("${fragment.getString(R.string.lantaren_withdraw_amount)}: $$amount\n" +
                            "${merchant.nickname.orEmpty()}\n" +
                            fragment.getString(R.string.lantaren_text_id_format, userId.toString()))
                    dialog.callback = object : BaseTipDialog.Callback {
                        override fun onResult(confirmed: Boolean) {
                            // Submits only when confirmed, using the amount and ID captured when
                            // the dialog was built.
                            if (confirmed) fragment.viewModel.submit(amount, userId, fragment.transferTypeKey)
                        }
                    }
                    dialog.show()
                }
            }
        }
    }
}
