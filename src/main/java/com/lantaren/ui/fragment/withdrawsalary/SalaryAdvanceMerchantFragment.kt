/*
 * Lets the user move salary balance to a merchant looked up by ID, using a view model shared with
 * the host activity. Typing an ID and tapping search calls searchMerchant, and the merchantResult
 * observer shows the merchant card only if the returned ID still matches the input. Editing the ID
 * clears the merchant, and every state change goes through refreshButtonState. Confirm stays
 * enabled only with a found merchant, no loading in progress and an amount valid for
 * transferTypeKey; tapping it opens a dialog that submits on approval.
 */
package com.lantaren.ui.fragment.withdrawsalary

import com.example.common.utils.copyToClipboard
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import com.emicaluclator.loancalculations.R
import com.example.common.utils.loadRoundedImage
import com.lantaren.base.BaseFragment
import com.lantaren.ui.viewmodel.agency.SalaryAdvanceViewModel
import app.lantaren.binding.WithdrawSalaryMerchantBinding
import kotlin.reflect.AppHelpers
import app.model.QueryCrystalTraderResponse as UserInfo
import ui.tipdialog.BaseTipDialog

/**
 * 提取薪资 - 转让给商家
 */
class SalaryAdvanceMerchantFragment : BaseFragment<WithdrawSalaryMerchantBinding>() {

    /**
     * Scoped to the activity, so info, loading and search results come from the instance the host
     * activity holds.
     */
    val viewModel: SalaryAdvanceViewModel by activityViewModels()
    /**
     * Set only from a search result that matches the current input, and cleared whenever the
     * merchant card is cleared.
     */
    var merchantId: Long? = null
    var merchant: UserInfo? = null
    var loadingDialog4: BaseTipDialog? = null
    /**
     * Same key for the rate lookup, amount validation and submission, so all three use the same
     * transfer method.
     */
    val transferTypeKey = "TRANSFER_TO_TRADER_CRYSTAL"

    override fun inflateBinding(inflater: LayoutInflater): WithdrawSalaryMerchantBinding {
        return WithdrawSalaryMerchantBinding.inflate(inflater)
    }

    override fun initViews() {
        // 强制键盘为数字输入类型
        binding.salaryAmountInput.inputType = android.text.InputType.TYPE_CLASS_NUMBER
        // The key listener accepts only digits; AmountInputFilter then filters the text further.
        binding.salaryAmountInput.keyListener = android.text.method.DigitsKeyListener.getInstance("0123456789")
        binding.salaryAmountInput.filters = arrayOf(com.lantaren.ui.fragment.withdrawsalary.AmountInputFilter())
        binding.extractionRulesText.visibility = View.GONE
        // Starts with the merchant card hidden and confirm disabled.
        updateMerchantInfo(null)
    }

    override fun loadData() {}

    override fun observeViewLifecycle(owner: LifecycleOwner) {
        viewModel.info.observe(owner) { info ->
            binding.salaryBalanceText.text = info?.remainingSalary ?: ""
            // If the method is not found, the minimum and rate texts are formatted with an empty
            // string.
            val way = viewModel.findByCode(transferTypeKey)
            binding.paymentTipText.text = getString(R.string.text_minimum_withdraw_amount, way?.minAdvanceAmount ?: "")
            binding.crystalText.text = getString(R.string.lantaren_advance_crystal_rate, way?.rate ?: "")
            refreshButtonState()
        }
        viewModel.loading.observe(owner) { refreshButtonState() }
        // Clears the amount only once submitCount is above zero.
        viewModel.submitCount.observe(owner) { if (it > 0) binding.salaryAmountInput.text.clear() }
        viewModel.searching.observe(owner) { binding.searchText.isEnabled = it != true }
        viewModel.merchantResult.observe(owner) { (id, user) ->
            if (id != binding.merchantUserIdInput.text.toString().trim()) return@observe
            // A non-numeric ID gives null here, which keeps confirm disabled.
            merchantId = id.toLongOrNull()
            updateMerchantInfo(user)
            if (user == null) AppHelpers.showToast(R.string.lantaren_account_not_found)
        }
    }

    override fun initListeners() {
        binding.salaryAmountInput.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(s: android.text.Editable?) { refreshButtonState() }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Clearing goes through updateMerchantInfo, which also toggles search visibility via
        // refreshButtonState.
        binding.merchantUserIdInput.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(s: android.text.Editable?) {
                // 输入内容改变时，立即清除旧的转让商信息
                updateMerchantInfo(null)
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.allBalanceText.setOnClickListener {
            // Fills in the whole remaining balance and puts the cursor at the end.
            binding.salaryAmountInput.setText(viewModel.info.value?.remainingSalary ?: "")
            binding.salaryAmountInput.setSelection(binding.salaryAmountInput.text.length)
        }
        binding.searchText.setOnClickListener {
            val id = binding.merchantUserIdInput.text.toString().trim()
            if (id.isEmpty()) return@setOnClickListener
            viewModel.searchMerchant(id)
        }
        binding.guildAvatarCopy.setOnClickListener {
            // Copies cuteId if it is non-empty, otherwise userId, otherwise an empty string.
            val id = merchant?.cuteId?.toString()?.takeIf { it.isNotEmpty() } ?: merchant?.userId?.toString().orEmpty()
            id.copyToClipboard()
        }
        binding.confirmButton.setOnClickListener {
            // Does nothing until a matching search has set merchantId.
            val id = merchantId ?: return@setOnClickListener
            val amount = binding.salaryAmountInput.text.toString()
            // Dismisses any earlier dialog so only one confirmation is open.
            loadingDialog4?.dismiss()
            // 用户确认后才提交转让申请
            loadingDialog4 = BaseTipDialog(requireActivity()).also {
                it.callback = object : BaseTipDialog.Callback {
                    override fun onResult(confirmed: Boolean) {
                        // Amount and ID are captured at click time, so edits made while the dialog
                        // is open are not submitted.
                        if (confirmed) viewModel.submit(amount, id, transferTypeKey)
                    }
                }
                it.show()
            }
        }
    }

    private fun updateMerchantInfo(user: UserInfo?) {
        merchant = user
        // A non-null user leaves merchantId as the caller set it.
        if (user == null) merchantId = null
        val visibility = if (user == null) View.GONE else View.VISIBLE
        binding.guildView.visibility = visibility
        binding.guildAvatar.visibility = visibility
        binding.guildNameText.visibility = visibility
        binding.guildIdText.visibility = visibility
        binding.guildAvatarCopy.visibility = visibility
        if (user != null) {
            binding.guildAvatar.loadRoundedImage(user.avatar, 6f)
            binding.guildNameText.text = user.nickname.orEmpty()
            // Shows cuteId when present, otherwise userId.
            val displayId = user.cuteId ?: user.userId
            binding.guildIdText.text = getString(R.string.lantaren_text_id_format, displayId)
        }
        refreshButtonState()
    }

    private fun refreshButtonState() {
        // Search is shown only while the merchant ID input is not blank.
        binding.searchText.visibility = if (!binding.merchantUserIdInput.text.isNullOrBlank()) View.VISIBLE else View.GONE
        // All four checks must pass; an active load also disables confirm.
        binding.confirmButton.isEnabled = merchant != null && merchantId != null && viewModel.loading.value != true &&
                viewModel.isAmountValid(binding.salaryAmountInput.text.toString(), transferTypeKey)
    }

    /**
     * Dismisses and drops the confirmation dialog before the view goes away.
     */
    override fun onDestroyView() {
        loadingDialog4?.dismiss()
        loadingDialog4 = null
        super.onDestroyView()
    }

}
