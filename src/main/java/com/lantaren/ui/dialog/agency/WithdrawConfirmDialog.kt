/*
 * A dialog fragment shows withdrawal details from an activity-scoped AgencyMemberWithdrawVM and
 * gives its two buttons to WithdrawConfirmClickListener. inflateBinding inflates the layout,
 * checks each required view by id and builds ConfirmSelectorBinding3 by hand; bindData then
 * observes three LiveData sources and writes into the binding's fields. Because the view model
 * belongs to the activity, the listener reads and clears pendingWithdraw on the same instance
 * other fragments of that activity get.
 */
package com.lantaren.ui.dialog.agency

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV
import com.lantaren.ui.viewmodel.agency.AgencyMemberWithdrawVM
import app.lantaren.binding.ConfirmSelectorBinding3

/**
 * ARouter maps this path to the dialog class, so callers can open it by path string without
 * referencing the type.
 */
@Route(path = "/module_lantaren/dialog/withdraw_confirm_dialog")
class WithdrawConfirmDialog : BaseDialogFragment<ConfirmSelectorBinding3>() {

    /**
     * activityViewModels scopes the view model to the host activity, so state set before the
     * dialog opens is visible here and outlives the dialog.
     */
    val viewModel by activityViewModels<AgencyMemberWithdrawVM>()

    override fun bindData() {
        // withdrawInfo and guildMemberCheck fill the same four fields, so whichever emits last
        // wins; a null emission is ignored and keeps the previous text.
        viewModel.withdrawInfo.observe(this) {
            if (it != null) {
                binding.titleText.text = it.withdrawAccount
                // A missing amount shows as 0; for example availableBalance 120 renders ": $120".
                binding.nameText.text = ": $${it.availableBalance ?: "0"}"
                // The withdrawn amount gets a leading minus, so withdrawAmount 50 shows ": -$50".
                binding.hintText.text = ": -$${it.withdrawAmount ?: "0"}"
                binding.contentText.text = ": $${it.remainBalance ?: "0"}"
            }
        }

        viewModel.guildMemberCheck.observe(this) {
            if (it != null) {
                binding.titleText.text = it.withdrawAccount
                binding.nameText.text = ": $${it.availableBalance ?: "0"}"
                binding.hintText.text = ": -$${it.withdrawAmount ?: "0"}"
                binding.contentText.text = ": $${it.remainBalance ?: "0"}"
            }
        }

        viewModel.withdrawAmount.observe(this) {
            if (it != null) {
                // withdrawAmount only drives subtitleText, shown with a dollar sign, so 50 becomes
                // "$50".
                binding.subtitleText.text = "$$it"
            }
        }
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        group: ViewGroup?
    ): ConfirmSelectorBinding3 {
        // attachToRoot is false, so group only supplies layout params and the inflated view comes
        // back detached.
        val inflaterBinding = layoutInflater.inflate(
            R.layout.dialog_withdraw_confirm,
            group,
            false
        )
        // Every view of the layout is required, also those the binding does not keep
        val clSettlementContent =
            inflaterBinding.findViewById<View>(R.id.cl_settlement_content)
                ?: throw missingView(inflaterBinding, R.id.cl_settlement_content)
        val tvAccount = inflaterBinding.findViewById<TextView>(R.id.tv_account)
            ?: throw missingView(inflaterBinding, R.id.tv_account)
        inflaterBinding.findViewById<TextView>(R.id.tv_account_tip)
            ?: throw missingView(inflaterBinding, R.id.tv_account_tip)
        inflaterBinding.findViewById<TextView>(R.id.tv_balance)
            ?: throw missingView(inflaterBinding, R.id.tv_balance)
        val tvBalanceValue = inflaterBinding.findViewById<MarqueeTextView>(R.id.tv_balance_value)
            ?: throw missingView(inflaterBinding, R.id.tv_balance_value)
        val tvCancel = inflaterBinding.findViewById<ConfirmSelectorGradientTV>(R.id.tvCancel)
            ?: throw missingView(inflaterBinding, R.id.tvCancel)
        val tvConfirm = inflaterBinding.findViewById<ConfirmSelectorGradientTV>(R.id.tvConfirm)
            ?: throw missingView(inflaterBinding, R.id.tvConfirm)
        inflaterBinding.findViewById<TextView>(R.id.tv_cur_balance)
            ?: throw missingView(inflaterBinding, R.id.tv_cur_balance)
        val tvCurBalanceValue = inflaterBinding.findViewById<MarqueeTextView>(R.id.tv_cur_balance_value)
            ?: throw missingView(inflaterBinding, R.id.tv_cur_balance_value)
        inflaterBinding.findViewById<TextView>(R.id.tv_tips)
            ?: throw missingView(inflaterBinding, R.id.tv_tips)
        inflaterBinding.findViewById<TextView>(R.id.tv_title)
            ?: throw missingView(inflaterBinding, R.id.tv_title)
        val tvWithdrawNum = inflaterBinding.findViewById<MarqueeTextView>(R.id.tv_withdraw_num)
            ?: throw missingView(inflaterBinding, R.id.tv_withdraw_num)
        inflaterBinding.findViewById<TextView>(R.id.tv_withdrawal)
            ?: throw missingView(inflaterBinding, R.id.tv_withdrawal)
        val tvWithdrawalValue = inflaterBinding.findViewById<MarqueeTextView>(R.id.tv_withdrawal_value)
            ?: throw missingView(inflaterBinding, R.id.tv_withdrawal_value)
        // The root is cast to ConstraintLayout, so a layout with another root type throws
        // ClassCastException here; the arguments follow the binding constructor's order.
        return ConfirmSelectorBinding3(
            inflaterBinding as ConstraintLayout,
            clSettlementContent,
            tvAccount,
            tvBalanceValue,
            tvCancel,
            tvConfirm,
            tvCurBalanceValue,
            tvWithdrawNum,
            tvWithdrawalValue
        )
    }

    /**
     * Builds the exception without throwing it, so each lookup can throw it inline after ?:, and
     * the message carries the resource name of id for a readable crash log.
     */
    private fun missingView(root: View, id: Int): NullPointerException {
        return NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are set after super.onViewCreated; cancel gets index 0 and confirm gets index
        // 1, the values WithdrawConfirmClickListener branches on.
        binding.cancelButton.setOnClickListener(WithdrawConfirmClickListener(this, 0))
        binding.confirmButton.setOnClickListener(WithdrawConfirmClickListener(this, 1))
    }
}
