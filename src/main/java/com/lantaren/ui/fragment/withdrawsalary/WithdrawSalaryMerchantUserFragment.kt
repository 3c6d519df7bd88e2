/*
 * Lets the user transfer salary balance to a merchant they look up by numeric ID. The ID search
 * goes to the fragment-scoped list view model, and the crystalTrader observer accepts the result
 * only if it matches the typed ID, storing it as selectedMerchant. Confirming snapshots the
 * merchant and the request into the pending fields and asks the backend for a pre-check. The check
 * result opens a confirmation dialog, and only that dialog's confirm action calls the
 * activity-scoped agency view model to perform the withdrawal. Editing the ID clears the
 * selection, so a new search is needed before confirming again.
 */
package com.lantaren.ui.fragment.withdrawsalary

import calratro.GuildMemberWithdrawParams
import inputfilter.DecimalDigitsInputFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.model.QueryCrystalTraderResponse as MerchantUser
import app.lantaren.binding.WithdrawSalaryMerchantBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.copyToClipboard
import com.example.common.utils.getStringRes
import com.example.common.utils.loadRoundedImageWithPlaceholder as loadRoundedCircleImage
import com.example.common.view.videoPhotoView.setOnSingleClick
import androidx.viewbinding.ViewBinding
import com.lantaren.base.BaseFragment
import com.lantaren.ui.dialog.ClickDispatcher
import com.lantaren.ui.dialog.agency.MerchantWithdrawConfirmDialog
import com.lantaren.ui.viewmodel.NorriNoListViewModel
import com.lantaren.ui.viewmodel.WithdrawSalaryViewModel
import com.lantaren.ui.viewmodel.agency.AgencyMemberWithdrawVM
import kotlin.reflect.AppHelpers

class WithdrawSalaryMerchantUserFragment : BaseFragment<WithdrawSalaryMerchantBinding>() {

    /**
     * Activity-scoped, so the balance (extraIncome) and the final withdrawal call go through the
     * instance shared with the host activity, while lookups and the pre-check use the fragment's
     * own merchantListViewModel.
     */
    val agencyViewModel: AgencyMemberWithdrawVM by activityViewModels()
    private val merchantListViewModel: NorriNoListViewModel by viewModels()
    private val withdrawSalaryViewModel: WithdrawSalaryViewModel by activityViewModels()

    /**
     * Set only by the crystalTrader observer on a matching result, and cleared on any ID edit or
     * failed lookup; a non-null value is one of the two conditions for enabling confirm.
     */
    private var selectedMerchant: MerchantUser? = null
    /**
     * Snapshots taken at confirm time, so the dialog and the final call use the values that were
     * pre-checked even if the selection changes while the check is in flight; only the dialog's
     * confirm action clears them.
     */
    private var pendingTransfer: GuildMemberWithdrawParams? = null
    private var pendingMerchant: MerchantUser? = null

    override fun inflateBinding(inflater: LayoutInflater) =
        WithdrawSalaryMerchantBinding.inflate(inflater)

    override fun initViews() {
        val binding = binding as WithdrawSalaryMerchantBinding

        // 帶入可用餘額
        agencyViewModel.extraIncome.observe(this) { balance ->
            binding.salaryBalanceText.text = balance
        }

        // 限制最多 2 位小數
        binding.salaryAmountInput.filters = arrayOf(
            DecimalDigitsInputFilter(10, 2)
        )

        // Starting state: merchant details are hidden, search shows only if the ID field already
        // has text, and confirm stays disabled because no merchant is selected.
        setDetailsVisible(false)
        updateClearIcon()
        updateConfirmButton()
    }

    override fun initListeners() {
        val binding = binding as WithdrawSalaryMerchantBinding

        binding.salaryAmountInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateConfirmButton()
                // Any amount edit hides crystalText; the config observer also hides it when the
                // configuration arrives.
                binding.crystalText.visibility = View.GONE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.merchantUserIdInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // 清除已選中的商家，必須重新查詢
                selectedMerchant = null
                setDetailsVisible(false)
                updateConfirmButton()
                // Keeps the search control's visibility in step with whether the ID field holds
                // non-blank text.
                updateClearIcon()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.allBalanceText.setOnClickListener(ClickDispatcher(this, 12))

        // 依輸入的 ID 查詢商家
        binding.searchText.setOnSingleClick {
            val idText = binding.merchantUserIdInput.text.toString().trim()
            // Blank input gets a prompt toast; non-numeric input such as "12a" fails toLongOrNull
            // and gets the invalid-argument toast, so only a parsed Long reaches the query.
            if (idText.isEmpty()) {
                AppHelpers.showToast(R.string.lantaren_enter_merchant_user_id)
                return@setOnSingleClick
            }
            val merchantId = idText.toLongOrNull()
            if (merchantId == null) {
                AppHelpers.showToast(R.string.string_invalid_argument)
                return@setOnSingleClick
            }
            // The result arrives asynchronously through the crystalTrader observer in loadData.
            merchantListViewModel.queryCrystalTrader(merchantId)
        }

        binding.confirmButton.setOnSingleClick {
            // Ignores taps that arrive while the button is disabled, so the enable rule in
            // updateConfirmButton also gates this handler.
            if (!binding.confirmButton.isEnabled) return@setOnSingleClick

            val salaryText = binding.salaryAmountInput.text.toString().trim()
            // cuteId wins whenever it is non-null; for example cuteId "abc" with userId "123"
            // yields "abc", fails toLongOrNull and shows the toast.
            val merchantId = selectedMerchant?.cuteId ?: selectedMerchant?.userId
            val salaryValue = salaryText.toDoubleOrNull()
            val merchantIdLong = merchantId?.toLongOrNull()

            if (salaryValue == null || merchantIdLong == null) {
                AppHelpers.showToast(R.string.string_invalid_argument)
                return@setOnSingleClick
            }
            // The trimmed text goes to the request unchanged; salaryValue is used only to reject
            // unparsable amounts.
            val params = GuildMemberWithdrawParams(
                withdrawAmount = salaryText,
                withdrawWay = GuildMemberWithdrawParams.SaveSalarySettleWay(
                    salarySettleWay = "TRANSFER_TO_TRADER_CRYSTAL"
                ),
                traderQueryId = merchantIdLong
            )
            pendingMerchant = selectedMerchant
            pendingTransfer = params
            // This is only the pre-check; no transfer happens until the user confirms in the
            // dialog.
            merchantListViewModel.checkGuildMemberWithdraw(params)
        }

        // 複製商家 ID
        binding.guildAvatarCopy.setOnSingleClick {
            // Uses the same cuteId-then-userId order as the confirm handler, and copies nothing
            // when no merchant is selected.
            val cuteId = selectedMerchant?.cuteId ?: selectedMerchant?.userId ?: return@setOnSingleClick
            cuteId.copyToClipboard()

        }
    }

    override fun loadData() {
        merchantListViewModel.fetchSalaryWithdrawConfig()
        // config.minWithdrawAmount may be null, and then the tip is formatted with an empty
        // string.
        merchantListViewModel.salaryWithdrawConfig.observe(this) { config ->
            val binding = binding as WithdrawSalaryMerchantBinding
            binding.paymentTipText.text = getString(
                R.string.text_minimum_withdraw_amount,
                config.minWithdrawAmount ?: ""
            )
            binding.crystalText.visibility = View.GONE
        }

        // 查詢商家結果回來：找不到則顯示 toast
        merchantListViewModel.crystalTrader.observe(this) { merchant ->
            val binding = binding as WithdrawSalaryMerchantBinding
            // The result must match the current trimmed input by either cuteId or userId, so a
            // reply for an ID that has since been edited is treated as not found.
            val inputId = binding.merchantUserIdInput.text.toString().trim()
            // 需要確認回來的商家 ID 與輸入一致
            val matched = merchant != null &&
                    (merchant.cuteId == inputId || merchant.userId == inputId)
            if (!matched) {
                AppHelpers.showToast(R.string.lantaren_account_not_found)
                selectedMerchant = null
                setDetailsVisible(false)
                updateConfirmButton()
            } else {
                selectedMerchant = merchant
                setDetailsVisible(true)
                // matched guarantees merchant is non-null here.
                loadRoundedCircleImage(binding.guildAvatar, merchant!!.avatar, 6f)
                binding.guildNameText.text = merchant.nickname ?: ""
                binding.guildIdText.text = getStringRes(R.string.lantaren_text_id_format)
                    .format(merchant.cuteId ?: merchant.userId)
                updateConfirmButton()
            }
        }

        // 等待後端結果回來，Dialog 以後端資料為準，不自行計算
        merchantListViewModel.guildMemberWithdrawCheck.observe(this) { result ->
            val merchant = pendingMerchant ?: selectedMerchant
            val binding = binding as WithdrawSalaryMerchantBinding
            val amountInput = binding.salaryAmountInput.text.toString().trim()
            val imageUrls: String? = merchant?.avatar
            val namesList: String = merchant?.nickname ?: ""
            val userIds: String = merchant?.let {
                getStringRes(R.string.lantaren_text_id_format)
                    .format(it.cuteId ?: it.userId)
            } ?: ""

            val existingDialog = childFragmentManager
                .findFragmentByTag("MerchantWithdrawConfirmDialog")
            // While a dialog with this tag is attached, further check results are dropped so
            // dialogs do not stack.
            if (existingDialog?.isAdded == true) return@observe

            val dialog = MerchantWithdrawConfirmDialog()
            // 確認後才真正執行轉帳 API
            dialog.confirmAction = {
                pendingTransfer?.let { agencyViewModel.confirmGuildMemberWithdraw(it) }
                pendingMerchant = null
                pendingTransfer = null
            }
            dialog.arguments = Bundle().apply {
                // Backend values take priority; the amount falls back to the typed text and the
                // other fields fall back to empty strings, while the avatar may be passed as null.
                putString("arg_withdraw_amount", result.withdrawAmount ?: amountInput)
                putString("arg_withdraw_account", result.withdrawAccount ?: "")
                putString("arg_merchant_avatar", imageUrls)
                putString("arg_merchant_name", namesList)
                putString("arg_merchant_account", userIds)
                putString("arg_available_balance", result.availableBalance ?: "")
                putString("arg_remain_balance", result.remainBalance ?: "")
                putString("arg_crystal_amount", result.crystalAmount ?: "")
            }
            dialog.show(childFragmentManager, "MerchantWithdrawConfirmDialog")
        }
    }

    // 已選商家且金額有效才可確認
    private fun updateConfirmButton() {
        val binding = binding as WithdrawSalaryMerchantBinding
        val hasMerchant = selectedMerchant != null
        val amountText = binding.salaryAmountInput.text.toString().trim()
        // The amount must be non-empty and contain no dot, so "100" enables the button and "100.5"
        // keeps it disabled.
        val validAmount = amountText.isNotEmpty() && !amountText.contains(".")
        binding.confirmButton.isEnabled = hasMerchant && validAmount
    }

    // 控制商家資訊顯示/隱藏
    private fun setDetailsVisible(visible: Boolean) {
        val binding = binding as WithdrawSalaryMerchantBinding
        // All five merchant-detail views are shown or hidden together, so they never show a
        // partial merchant card.
        val vis = if (visible) View.VISIBLE else View.GONE
        binding.guildView.visibility = vis
        binding.guildAvatar.visibility = vis
        binding.guildNameText.visibility = vis
        binding.guildIdText.visibility = vis
        binding.guildAvatarCopy.visibility = vis
    }

    // 輸入框有內容才顯示
    private fun updateClearIcon() {
        val binding = binding as WithdrawSalaryMerchantBinding
        // Trimming means whitespace-only input such as "  " keeps the search control hidden.
        binding.searchText.visibility =
            if (binding.merchantUserIdInput.text.toString().trim().isNotEmpty()) View.VISIBLE
            else View.GONE
    }
}
