/*
 * Shows a screen where the user types a whole-number amount, sees it multiplied by the rate of the
 * exchange way found under a fixed code, and submits it after confirming in a dialog. The
 * activity-scoped view model supplies the balance info, the loading flag, the maximum amount,
 * validation and submission. Every change to the input, the info or the loading flag goes through
 * refreshState, which recomputes the converted figure and whether the confirm button is enabled. A
 * confirmed dialog calls submit through WithdrawConfirmListener, and a positive submitCount clears
 * the input.
 */
package com.lantaren.ui.fragment.withdrawsalary

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import app.lantaren.binding.WithdrawAutoConvertGoldBinding
import com.emicaluclator.loancalculations.R
import com.lantaren.base.BaseFragment
import com.lantaren.ui.viewmodel.agency.SalaryAdvanceViewModel
import ui.tipdialog.BaseTipDialog
import java.math.BigDecimal
import java.math.BigInteger

/**
 * 金豆提现页
 */

class SalaryAdvanceGoldFragment : BaseFragment<ViewBinding>() {

    /**
     * Scoped to the hosting activity, so other fragments of that activity share the same info,
     * loading and submitCount values.
     */
    val viewModel: SalaryAdvanceViewModel by activityViewModels()
    /**
     * Kept so onDestroyView can dismiss the dialog; each confirm click replaces it with a new one.
     */
    var loadingDialog3: BaseTipDialog? = null

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding =
        WithdrawAutoConvertGoldBinding.inflate(inflater)

    /**
     * The same code drives the rate and minimum lookup, validation and submit, so all three refer
     * to one exchange way.
     */
    val exchangeKey = "AUTO_EXCHANGE_GOLD"

    /**
     * The number input type and the digit-only key listener rule out signs and decimal points, so
     * the amount is always a whole number; AmountInputFilter applies its own limits on top.
     */
    override fun initViews() {
        (binding as WithdrawAutoConvertGoldBinding).amountInput.inputType = InputType.TYPE_CLASS_NUMBER
        (binding as WithdrawAutoConvertGoldBinding).amountInput.keyListener = DigitsKeyListener.getInstance("0123456789")
        (binding as WithdrawAutoConvertGoldBinding).amountInput.filters = arrayOf<InputFilter>(AmountInputFilter())
        (binding as WithdrawAutoConvertGoldBinding).rulesText.visibility = View.GONE
    }

    override fun initListeners() {
        (binding as WithdrawAutoConvertGoldBinding).amountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // This also fires on programmatic changes, such as the all-balance button's
                // setText and the clear after submission.
                refreshState()
            }
        })
        (binding as WithdrawAutoConvertGoldBinding).allBalanceText.setOnClickListener {
            // "全部提取"按钮：填入最大可申请数额，由确认按钮确认后提交
            (binding as WithdrawAutoConvertGoldBinding).amountInput.setText(viewModel.getMaxAmount())
        }
        (binding as WithdrawAutoConvertGoldBinding).confirmButton.setOnClickListener {
            val amount = (binding as WithdrawAutoConvertGoldBinding).amountInput.text.toString()
            withdrawStart(amount)
        }
    }

    override fun loadData() {
    }

    override fun observeViewLifecycle(owner: LifecycleOwner) {
        viewModel.info.observe(owner) {
            (binding as WithdrawAutoConvertGoldBinding).goldNumberText.text = it?.remainingSalary ?: ""
            val way = viewModel.findByCode(exchangeKey)
            (binding as WithdrawAutoConvertGoldBinding).exchangeRateText.text =
                getString(R.string.text_exchange_rate_dollar_coin, way?.rate ?: "")
            (binding as WithdrawAutoConvertGoldBinding).paymentTipText.text =
                getString(R.string.text_minimum_withdraw_amount, way?.minAdvanceAmount ?: "")
            // The rate may have only just arrived, so the converted amount and the button state
            // are recomputed.
            refreshState()
        }
        viewModel.loading.observe(owner) {
            // Keeps the confirm button disabled while loading is true, which blocks repeat
            // submissions.
            refreshState()
        }
        viewModel.submitCount.observe(owner) {
            // LiveData hands the latest value to each new observer, so a count already above zero
            // also clears the field when the view is recreated.
            if (it > 0) {
                (binding as WithdrawAutoConvertGoldBinding).amountInput.text.clear()
            }
        }
    }

    override fun onDestroyView() {
        // Dismissed before super so the dialog does not outlive the fragment's view.
        loadingDialog3?.dismiss()
        loadingDialog3 = null
        super.onDestroyView()
    }

    private fun withdrawStart(amount: String) {
        loadingDialog3 = BaseTipDialog(requireActivity()).also {
            it.setMessage(getString(R.string.text_confirm_this_withdrawal))
            // The amount is captured at click time, so edits made while the dialog is open do not
            // change what is submitted.
            it.callback = WithdrawConfirmListener(this, amount)
        }
        loadingDialog3?.show()
    }

    /**
     * 提现确认弹窗回调：确认后提交提现
     */
    class WithdrawConfirmListener(
        private val fragment: SalaryAdvanceGoldFragment,
        private val amount: String,
    ) : BaseTipDialog.Callback {
        override fun onResult(confirmed: Boolean) {
            if (confirmed) {
                fragment.viewModel.submit(
                    amount,
                    null,
                    fragment.exchangeKey
                )
            }
        }
    }

    // 绑定：输入数量 -> exchangedGoldText（换算）/ confirmButton（可点）
    private fun refreshState() {
        val amountText = (binding as WithdrawAutoConvertGoldBinding).amountInput.text.toString()
        // 换算公式：输入数量 × 比例
        val rate = viewModel.findByCode(exchangeKey)?.rate?.toBigDecimalOrNull()
        // For example, input "25" with rate "0.50" gives 12.50, shown as "12.5". Input "100" with
        // rate "2" gives 200, which toPlainString prints as "200" rather than "2E+2". Empty input
        // or an unparsable rate shows empty text.
        val converted = amountText.toBigDecimalOrNull()?.let { amount ->
            rate?.let {
                val product = amount.multiply(it)
                (if (product.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else product.stripTrailingZeros())
                    .toPlainString()
            }
        } ?: ""
        (binding as WithdrawAutoConvertGoldBinding).exchangedGoldText.setText(converted)
        (binding as WithdrawAutoConvertGoldBinding).confirmButton.isEnabled =
            viewModel.loading.value != true &&
                    viewModel.isAmountValid(amountText, exchangeKey)
    }
}
