/*
 * Shows a confirmation dialog for a merchant withdrawal, filled from fragment arguments.
 * inflateBinding inflates the layout and checks each required child view before building the
 * binding. bindData reads the string arguments and writes the avatar, the names and three money
 * lines, using defaults for absent values. onViewCreated attaches two
 * MerchantWithdrawClickListener instances, each built from this dialog and an index. confirmAction
 * is a public callback slot the host sets on the instance.
 */
package com.lantaren.ui.dialog.agency

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV
import databinding.MerchantWithdrawConfirmBinding
import androidx.viewbinding.ViewBindings

class MerchantWithdrawConfirmDialog : BaseDialogFragment<MerchantWithdrawConfirmBinding>() {
    /**
     * These are the keys bindData uses to read string arguments; an entry missing from the bundle
     * reads as null.
     */
    companion object {
        private const val ARG_WITHDRAW_AMOUNT = "arg_withdraw_amount"
        private const val ARG_WITHDRAW_ACCOUNT = "arg_withdraw_account"
        private const val ARG_MERCHANT_NAME = "arg_merchant_name"
        private const val ARG_MERCHANT_AVATAR = "arg_merchant_avatar"
        private const val ARG_MERCHANT_ACCOUNT = "arg_merchant_account"
        private const val ARG_AVAILABLE_BALANCE = "arg_available_balance"
        private const val ARG_REMAIN_BALANCE = "arg_remain_balance"
        private const val ARG_CRYSTAL_AMOUNT = "arg_crystal_amount"
    }

    /**
     * This is a plain field, not an argument, so it is not restored when the fragment is recreated
     * from saved state. After such a recreation it is null until it is set again.
     */
    var confirmAction: (() -> Unit)? = null

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): MerchantWithdrawConfirmBinding {
        val view = layoutInflater.inflate(R.layout.dialog_merchant_withdraw_confirm, container, false)
        // Every required child view is looked up in turn; the last id tried names the missing one.
        var id = R.id.avatar
        // Each view is looked up in order, and the first null stops the chain with id naming that
        // view.
        val avatar = ViewBindings.findChildViewById(view, id) as ImageView?
        if (avatar != null) {
            id = R.id.cl_settlement_content
            val clSettlementContent = ViewBindings.findChildViewById<View>(view, id)
            if (clSettlementContent != null) {
                id = R.id.tv_account
                val tvAccount = ViewBindings.findChildViewById(view, id) as TextView?
                if (tvAccount != null) {
                    id = R.id.tv_account_name
                    val tvAccountName = ViewBindings.findChildViewById(view, id) as TextView?
                    if (tvAccountName != null) {
                        id = R.id.tv_balance
                        // Label views such as tv_balance, tv_cur_balance, tv_tips and tv_title are
                        // only checked for presence and are not stored in the binding.
                        if (ViewBindings.findChildViewById(view, id) as TextView? != null) {
                            id = R.id.tv_balance_value
                            // The value fields must be MarqueeTextView. A view of another type
                            // with this id makes the cast throw ClassCastException, because only
                            // null passes a nullable cast.
                            val tvBalanceValue = ViewBindings.findChildViewById(view, id) as MarqueeTextView?
                            if (tvBalanceValue != null) {
                                id = R.id.tvCancel
                                // The cancel and confirm controls must be
                                // ConfirmSelectorGradientTV for the same reason.
                                val tvCancel = ViewBindings.findChildViewById(view, id) as ConfirmSelectorGradientTV?
                                if (tvCancel != null) {
                                    id = R.id.tvConfirm
                                    val tvConfirm = ViewBindings.findChildViewById(view, id) as ConfirmSelectorGradientTV?
                                    if (tvConfirm != null) {
                                        id = R.id.tv_cur_balance
                                        if (ViewBindings.findChildViewById(view, id) as TextView? != null) {
                                            id = R.id.tv_cur_balance_value
                                            val tvCurBalanceValue = ViewBindings.findChildViewById(view, id) as MarqueeTextView?
                                            if (tvCurBalanceValue != null) {
                                                id = R.id.tv_tips
                                                if (ViewBindings.findChildViewById(view, id) as TextView? != null) {
                                                    id = R.id.tv_title
                                                    if (ViewBindings.findChildViewById(view, id) as TextView? != null) {
                                                        id = R.id.tv_withdrawal
                                                        if (ViewBindings.findChildViewById(view, id) as TextView? != null) {
                                                            id = R.id.tv_withdrawal_value
                                                            val tvWithdrawalValue = ViewBindings.findChildViewById(view, id) as MarqueeTextView?
                                                            if (tvWithdrawalValue != null) {
                                                                // The root is cast to ConstraintLayout, so the
                                                                // layout's top element must be one.
                                                                return MerchantWithdrawConfirmBinding(
                                                                    view as ConstraintLayout,
                                                                    avatar,
                                                                    clSettlementContent,
                                                                    tvAccount,
                                                                    tvAccountName,
                                                                    tvBalanceValue,
                                                                    tvCancel,
                                                                    tvConfirm,
                                                                    tvCurBalanceValue,
                                                                    tvWithdrawalValue
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if tv_cur_balance_value is absent, the message names it, and tv_tips and
        // the later views are never looked up.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each listener receives this dialog and an index, 0 or 1, so one listener class can tell
        // the two controls apart.
        binding.confirmFirst.setOnClickListener(MerchantWithdrawClickListener(this, 0)
        )
        binding.confirmSecond.setOnClickListener(MerchantWithdrawClickListener(this, 1)
        )
    }

    override fun bindData() {
        // orEmpty turns both a missing arguments bundle and a missing key into "", so the ifEmpty
        // fallbacks below cover either case.
        val withdrawAmount = arguments?.getString(ARG_WITHDRAW_AMOUNT).orEmpty()
        val withdrawAccount = arguments?.getString(ARG_WITHDRAW_ACCOUNT).orEmpty()
        // The avatar stays nullable and is passed as is to loadCircleImageWithDefault, which
        // decides what to show for null.
        val merchantAvatar = arguments?.getString(ARG_MERCHANT_AVATAR)
        val merchantName = arguments?.getString(ARG_MERCHANT_NAME).orEmpty()
        val merchantAccount = arguments?.getString(ARG_MERCHANT_ACCOUNT).orEmpty()
        val availableBalance = arguments?.getString(ARG_AVAILABLE_BALANCE).orEmpty()
        val remainBalance = arguments?.getString(ARG_REMAIN_BALANCE).orEmpty()
        arguments?.getString(ARG_CRYSTAL_AMOUNT)

        binding.avatar.loadCircleImageWithDefault(merchantAvatar)
        binding.tvAccountName.text = merchantName
        // When merchantAccount is "", withdrawAccount is shown instead. If both are empty, the
        // field is blank.
        binding.tvAccount.text = merchantAccount.ifEmpty { withdrawAccount }
        // For example, availableBalance "120.50" shows ": $120.50", and a missing value shows ":
        // $0".
        binding.tvBalanceValue.text = ": $" + availableBalance.ifEmpty { "0" }
        // The withdrawal is shown with a minus sign, so "50" renders ": -$50" and a missing amount
        // renders ": -$0".
        binding.tvWithdrawalValue.text = ": -$" + withdrawAmount.ifEmpty { "0" }
        // The remaining balance is displayed as passed in. It is not computed from the balance and
        // withdrawal here, so the caller must supply a consistent value.
        binding.tvCurBalanceValue.text = ": $" + remainBalance.ifEmpty { "0" }
    }
}
