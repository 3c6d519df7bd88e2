/*
 * Shows a withdrawal form: it builds its view binding by hand, fills the rule texts and the payout
 * account from the settle-way data of salaryViewModel, and sends the typed amount to
 * bdDataViewModel.withdrawDiamonds. The button is usable only while no request is in flight and
 * both the account text and the amount are non-blank; refreshButtonState decides this and
 * setButtonEnabled draws it. The isSubmitting flag links the two view models: a click sets it, and
 * the withdrawState observer clears it and then re-checks the button.
 */
package com.lantaren.ui.activity.bd

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import binding.ActivityBdwithdrawBinding
import talnebex.VoiceDialogBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.official.NavigationClickListener
import com.example.common.utils.getStringRes
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.lantaren.base.BaseActivity
import com.lantaren.ui.viewmodel.WithdrawSalaryViewModel
import com.lantaren.ui.viewmodel.bd.BdDataViewModel
import androidx.viewbinding.ViewBindings

/**
 * BD 提现页
 */
@Route(path = "/module_bd/activity/bd_withdraw")
class BDWithdrawActivity : BaseActivity<ActivityBdwithdrawBinding>() {

    private val salaryViewModel: WithdrawSalaryViewModel by viewModels()
    private val bdDataViewModel: BdDataViewModel by viewModels()
    /**
     * Set when a withdrawal is sent and cleared by the withdrawState observer. While true, clicks
     * are ignored and refreshButtonState keeps the button disabled.
     */
    private var isSubmitting = false

    /**
     * Balance text from the launching intent's "balance" extra; null when the extra is absent, and
     * then shown as "0".
     */
    private var balance: String? = null

    /**
     * 填充布局并绑定视图，缺少必需视图时抛出异常
     */
    override fun inflateBinding(inflater: LayoutInflater): ActivityBdwithdrawBinding {
        // Inflated with no parent and not attached, so the returned view is the layout's own root.
        val view = inflater.inflate(R.layout.activity_bdwithdraw, null, false)
        // 记录当前查找的视图 ID，用于缺失时的异常信息
        var id = R.id.btn_withdraw
        run {
            val btnWithdraw: TextView = ViewBindings.findChildViewById(view, R.id.btn_withdraw) ?: return@run
            id = R.id.et_withdraw_amount
            val withdrawAmountInput: EditText =
                ViewBindings.findChildViewById(view, R.id.et_withdraw_amount) ?: return@run
            id = R.id.include_title_bar
            val titleBarView: View = ViewBindings.findChildViewById(view, R.id.include_title_bar) ?: return@run
            val titleBar = VoiceDialogBinding.bind(titleBarView)
            id = R.id.iv_diamond_balance_card_bg
            // Found only to check that it exists; the result is discarded, as with the two title
            // lookups below.
            ViewBindings.findChildViewById<ImageView>(view, R.id.iv_diamond_balance_card_bg) ?: return@run
            // Casts the root; a root that is not a ConstraintLayout throws ClassCastException here
            // instead of the missing-view error.
            val rootLayout = view as ConstraintLayout
            id = R.id.tv_agency_withdraw_exchange_rate
            val exchangeRateText: TextView =
                ViewBindings.findChildViewById(view, R.id.tv_agency_withdraw_exchange_rate) ?: return@run
            id = R.id.tv_agency_withdraw_min_amount
            val minAmountText: TextView =
                ViewBindings.findChildViewById(view, R.id.tv_agency_withdraw_min_amount) ?: return@run
            id = R.id.tv_agency_withdraw_multiple_rule
            val multipleRuleText: TextView =
                ViewBindings.findChildViewById(view, R.id.tv_agency_withdraw_multiple_rule) ?: return@run
            id = R.id.tv_diamond_balance_amount
            val diamondBalanceText: TextView =
                ViewBindings.findChildViewById(view, R.id.tv_diamond_balance_amount) ?: return@run
            id = R.id.tv_diamond_balance_title
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_diamond_balance_title) ?: return@run
            id = R.id.tv_selected_bank_account
            val selectedBankAccountText: TextView =
                ViewBindings.findChildViewById(view, R.id.tv_selected_bank_account) ?: return@run
            id = R.id.tv_withdraw_amount_title
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_withdraw_amount_title) ?: return@run
            id = R.id.tv_withdrawable_title
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_withdrawable_title) ?: return@run
            id = R.id.view_bank_account_selector
            val bankAccountSelector: View =
                ViewBindings.findChildViewById<View>(view, R.id.view_bank_account_selector) ?: return@run
            id = R.id.view_withdraw_input_bg
            val withdrawInputBg: View =
                ViewBindings.findChildViewById<View>(view, R.id.view_withdraw_input_bg) ?: return@run
            id = R.id.view_withdrawable_bg
            val withdrawableBg: View =
                ViewBindings.findChildViewById<View>(view, R.id.view_withdrawable_bg) ?: return@run
            id = R.id.lantarenView12
            val lantarenView12: View =
                ViewBindings.findChildViewById<View>(view, R.id.lantarenView12) ?: return@run
            // Returns from inflateBinding itself, so the throw is reached only when a lookup
            // failed.
            return ActivityBdwithdrawBinding(
                rootLayout, btnWithdraw, withdrawAmountInput, titleBar, exchangeRateText,
                minAmountText, multipleRuleText, diamondBalanceText, selectedBankAccountText,
                bankAccountSelector, withdrawInputBg, withdrawableBg, lantarenView12
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * 设置点击监听器
     */
    override fun initListeners() {
        ViewClickUtils.setClickListener(binding.headerText) {
            // Ignores taps while a request is pending, so one withdrawal is sent per submission.
            if (isSubmitting) return@setClickListener
            var amount = binding.searchEdit.text.toString().trim()
            // Strips grouping commas, so "1,000" is sent as "1000".
            amount = amount.replace(",".toRegex(), "")
            // isSubmitting is set before the button is disabled, so any refreshButtonState call
            // during the request keeps it disabled.
            isSubmitting = true
            setButtonEnabled(false)
            onEnabledChanged(true)
            bdDataViewModel.withdrawDiamonds(amount)
        }
        binding.lineOne.setOnClickListener(NavigationClickListener(10))
        binding.searchEdit.addTextChangedListener(WithdrawAmountWatcher(this))
    }

    /**
     * Sets the enabled flag together with its look: full-opacity white text on the confirm
     * background, or 0.5 alpha with faded text on the translucent background.
     */
    fun setButtonEnabled(enabled: Boolean) {
        val btn = binding.headerText
        btn.isEnabled = enabled
        if (enabled) {
            btn.background = ContextCompat.getDrawable(this, R.drawable.bg_baloot_fail_confirm)
            btn.setTextColor(ContextCompat.getColor(this, R.color.color_FFFFFF))
            btn.alpha = 1.0f
        } else {
            btn.background = ContextCompat.getDrawable(this, R.drawable.bg_33ffffff_r8)
            btn.setTextColor(ContextCompat.getColor(this, R.color.color_80FFFFFF))
            btn.alpha = 0.5f
        }
    }

    /**
     * A pending request overrides everything else. Otherwise the button turns on only when both
     * texts have content: account "BANK: 12345" and amount "500" enable it, and either blank
     * disables it.
     */
    fun refreshButtonState() {
        if (isSubmitting) {
            setButtonEnabled(false)
            return
        }
        // This text is filled only by the settlement observer, and it stays blank when no account
        // is known, so this checks whether a settlement account has arrived.
        val balanceEmpty = binding.unitText.text.isNullOrBlank()
        val amountEmpty = binding.searchEdit.text.isNullOrBlank()
        setButtonEnabled(!balanceEmpty && !amountEmpty)
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        // Read before the request below; a missing extra leaves balance null.
        balance = intent.getStringExtra("balance")
        salaryViewModel.getSalarySettleWay()
        binding.priceText.text = balance ?: "0"
    }

    /**
     * 初始化视图
     */
    override fun initViews() {
        (binding.inputInclude.tooltipTextView as TextView).setText(R.string.lantaren_agency_withdrawal)
        // Falls back to "0" while balance is still null.
        binding.priceText.text = balance ?: "0"
        bdDataViewModel.withdrawState.observe(this) { success ->
            onEnabledChanged(false)
            // Cleared before refreshButtonState, which would otherwise return early and leave the
            // button disabled.
            isSubmitting = false
            // The amount is cleared only on success; after a failure it stays so it can be sent
            // again.
            if (success) {
                binding.searchEdit.setText("")
            }
            refreshButtonState()
        }
        // Runs for each settle-way result, including the new request made in every onResume.
        salaryViewModel.settleWayInfo.observe(this) { settleWayInfo ->
            binding.okText.text =
                String.format(
                    getStringRes(R.string.lantaren_agency_withdraw_rule_exchange_rate),
                    settleWayInfo.usdExchangeGoldRate
                )
            binding.tipText.text =
                String.format(
                    getStringRes(R.string.lantaren_agency_withdraw_rule_multiple),
                    settleWayInfo.bdDiamondWithdrawRate
                )
            binding.cancelText.text =
                String.format(
                    getStringRes(R.string.lantaren_agency_withdraw_rule_min_amount),
                    settleWayInfo.bdDiamondWithdrawMinNum
                )
            val settleChannelCode = settleWayInfo.settleChannelCode
            // The BANK channel shows the bank's account number. If no account is known, the text is
            // left empty.
            val settleChannelAccount =
                if ("BANK" == settleChannelCode) settleWayInfo.bank?.bankAccount
                else settleWayInfo.settleChannelAccount
            // When the account is null the text stays empty, which keeps the button disabled in
            // refreshButtonState.
            binding.unitText.text =
                if (settleChannelAccount == null) "" else "$settleChannelCode: $settleChannelAccount"
            refreshButtonState()
        }
        // Starts disabled until the settle-way data and an amount arrive.
        setButtonEnabled(false)
    }

    override fun onResume() {
        super.onResume()
        // Asks for the settle way again each time the page comes back to the foreground, so
        // account changes made while it was hidden are shown.
        salaryViewModel.getSalarySettleWay()
    }

}
