/*
 * Lets the user withdraw an amount of salary that is automatically exchanged into gold. The
 * withdraw view model's settle-way data drives the rules text, the exchange rate and the live
 * converted-gold preview. The confirm button sends the typed amount through the agency-member view
 * model. That view model's result either opens a confirm dialog or shows its message as a toast.
 * All view models are scoped to the activity, so their data is shared with other fragments of the
 * same activity.
 */
package com.lantaren.ui.fragment.withdrawsalary

import calratro.AgencyWithdrawParams
import calratro.SaveWithdrawWayInfoParams
import inputfilter.DecimalDigitsInputFilter
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.lantaren.binding.WithdrawAutoConvertGoldBinding
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.ViewUtils
import com.example.common.view.videoPhotoView.ViewClickUtils
import androidx.viewbinding.ViewBinding
import com.lantaren.base.BaseFragment
import com.lantaren.ui.viewmodel.AgencyInfoViewModel
import com.lantaren.ui.viewmodel.LantaRenCrystalFragmentViewModel
import com.lantaren.ui.viewmodel.WithdrawSalaryViewModel
import com.lantaren.ui.viewmodel.agency.AgencyMemberWithdrawVM
import kotlin.reflect.AppHelpers

class WithdrawSalaryAutoConvertGoldFragment : BaseFragment<WithdrawAutoConvertGoldBinding>() {

    private val withdrawSalaryVm by activityViewModels<WithdrawSalaryViewModel>()

    // Not read anywhere in this fragment.
    private val agencyInfoViewModel by activityViewModels<AgencyInfoViewModel>()

    private val agencyInfoVm by activityViewModels<AgencyInfoViewModel>()

    val agencyMemberWithdrawVm by activityViewModels<AgencyMemberWithdrawVM>()

    private val crystalViewModel by activityViewModels<LantaRenCrystalFragmentViewModel>()

    override fun loadData() {
        // A null result is ignored, so no dialog or toast appears for it.
        agencyMemberWithdrawVm.withdrawInfoResult.observe(this) {
            it ?: return@observe
            if (it.code == 200) {
                val fragment = childFragmentManager.findFragmentByTag("/module_lantaren/dialog/withdraw_confirm_dialog")
                // Showing the dialog only when no fragment with this tag is attached prevents a
                // second dialog when the result is emitted again.
                if (fragment == null || !fragment.isAdded) {
                    (AppRouter.load(
                        "/module_lantaren/dialog/withdraw_confirm_dialog",
                        "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                    ) as DialogFragment).show(childFragmentManager, "/module_lantaren/dialog/withdraw_confirm_dialog")
                }
            } else {
                AppHelpers.showToast(it.msg)
            }

        }

        // Runs after the observer above is registered; the agency info result itself is not
        // observed in this fragment.
        agencyInfoVm.getAgencyInfo()
    }

    override fun inflateBinding(inflater: LayoutInflater): WithdrawAutoConvertGoldBinding {
        return WithdrawAutoConvertGoldBinding.inflate(inflater)
    }


    override fun initViews() {
        binding.amountInput.filters = arrayOf(DecimalDigitsInputFilter(10, 2))

        withdrawSalaryVm.settleWay.observe(this) {
            // The rules stay visible unless a status other than "ENABLE" is set.
            val status = it?.confirmButtonStatus
            // A null status keeps the rules visible, as does "ENABLE". Any other value, such as
            // "DISABLE", hides them.
            val notEnabled = status != null && status != "ENABLE"
            ViewUtils.setVisible(binding.rulesText, !notEnabled)
            binding.rulesText.text = it?.tips
        }
        withdrawSalaryVm.settleWay.observe(this) {
            binding.exchangeRateText.text = resources.getString(R.string.text_exchange_rate_dollar_coin,it?.usdExchangeGoldRate)
        }
        agencyMemberWithdrawVm.extraIncome.observe(this) {
            binding.goldNumberText.text = it

        }
        binding.amountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int,
            ) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Recomputes the preview on every edit, including the edit made by setText in the
            // all-balance click handler.
            override fun afterTextChanged(edit: Editable?) {
                val currencyAmount: String? =
                    withdrawSalaryVm.settleWay.value?.usdExchangeGoldRate

                // After the trim check, ".".contains(edit) only matches a lone ".", which would
                // otherwise fail toBigDecimal. A missing rate also clears the preview.
                if (edit == null || edit.trim().isEmpty() || currencyAmount.isNullOrEmpty() || ".".contains(
                        edit
                    )
                ) {
                    binding.exchangedGoldText.text = ""
                    return
                }

                // With rate "100" and input "2.5", BigDecimal multiplication gives "250.0"; the
                // result's scale is the sum of both scales.
                binding.exchangedGoldText.text = currencyAmount.toBigDecimal()
                    .multiply(edit.toString().toBigDecimal()).toString()
            }
        })

    }

    override fun initListeners() {
        crystalViewModel.configValueMap.observe(this) {
            binding.paymentTipText.text =
                resources.getString(
                    R.string.text_minimum_withdraw_amount,
                    it.guildWithdrawAmount
                )
        }


        ViewClickUtils.setClickListener(binding.confirmButton) {
            // Only blank input is rejected here. The minimum shown in paymentTipText is not
            // compared against the amount.
            if (binding.amountInput.text.toString().trim().isEmpty()) {
                AppHelpers.showToast(R.string.lantaren_please_enter_the_amount)
                return@setClickListener
            }
            // The raw text is sent as the amount, and "AUTO_EXCHANGE_GOLD" selects the withdraw
            // way.
            agencyMemberWithdrawVm.applyForWithdraw(
                AgencyWithdrawParams(
                    binding.amountInput.text.toString(),
                    SaveWithdrawWayInfoParams(null, "AUTO_EXCHANGE_GOLD", null, null, null)
                )
            )
        }


        binding.allBalanceText.setOnClickListener {
            withdrawSalaryVm.settleWay.value?.let {
                // Fills in canGetGoldNum, and the next line moves the cursor to the end of the new
                // text.
                binding.amountInput.setText(it?.canGetGoldNum)
                binding.amountInput.setSelection(binding.amountInput.text.toString().length)
            }

        }
    }


}
