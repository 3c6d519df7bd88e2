/*
 * Shows a tips dialog with withdrawal amounts held by a view model shared with the host activity.
 * `inflateBinding` inflates the layout and checks each required child view in turn, building the
 * binding only if all are present. `bindData` fills five text views from a JSON object the view
 * model emits. `onViewCreated` makes one view close the dialog when clicked. Both of those read
 * `binding`, so the binding has to be built before either runs.
 */
package com.lantaren.ui.dialog.agency

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.alibaba.fastjson.JSONObject
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.emicaluclator.loancalculations.R
import com.lantaren.ui.viewmodel.agency.AgencyMemberWithdrawVM
import app.lantaren.binding.LantaRenStatsBinding
import androidx.viewbinding.ViewBindings

class WithdrawCashTipsDialog : BaseDialogFragment<LantaRenStatsBinding>() {

    /**
     * `activityViewModels` scopes this instance to the host activity, so values posted there by
     * other screens reach this dialog.
     */
    private val viewModel: AgencyMemberWithdrawVM by activityViewModels()

    // Inflates the layout and binds its views; throws if a required view is missing.
    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?): LantaRenStatsBinding {
        val view = layoutInflater.inflate(R.layout.dialog_withdraw_cash_tips, container, false)
        // `id` is set before each lookup, so on failure it still names the view that was missing.
        // For example, if `tv_borrow_amount` is absent, `id` stays `R.id.tv_borrow_amount` when
        // the block is left.
        var id = R.id.cl_settlement_content
        // `return@missing` leaves only this block and falls through to the throw below; the
        // binding is returned from the function only when every lookup succeeds.
        run missing@{
            // Some views are only checked for presence and are not passed to the binding
            // constructor.
            if (ViewBindings.findChildViewById(view, R.id.cl_settlement_content) as ConstraintLayout? == null) return@missing
            id = R.id.tv_advance_salary
            if (ViewBindings.findChildViewById(view, R.id.tv_advance_salary) as TextView? == null) return@missing
            id = R.id.tv_advance_salary_value
            val advanceSalaryValue = ViewBindings.findChildViewById(view, R.id.tv_advance_salary_value) as TextView?
                ?: return@missing
            id = R.id.tv_borrow_amount
            if (ViewBindings.findChildViewById(view, R.id.tv_borrow_amount) as TextView? == null) return@missing
            id = R.id.tv_borrow_amount_value
            val borrowAmountValue = ViewBindings.findChildViewById(view, R.id.tv_borrow_amount_value) as TextView?
                ?: return@missing
            id = R.id.tvConfirm
            val confirm = ViewBindings.findChildViewById(view, R.id.tvConfirm) as TextView? ?: return@missing
            id = R.id.tv_frozen_amount_balance
            if (ViewBindings.findChildViewById(view, R.id.tv_frozen_amount_balance) as TextView? == null) return@missing
            id = R.id.tv_frozen_amount_value
            val frozenAmountValue = ViewBindings.findChildViewById(view, R.id.tv_frozen_amount_value) as TextView?
                ?: return@missing
            id = R.id.tv_redeemable_diamond_title
            if (ViewBindings.findChildViewById(view, R.id.tv_redeemable_diamond_title) as TextView? == null) return@missing
            id = R.id.tv_settlement_num
            if (ViewBindings.findChildViewById(view, R.id.tv_settlement_num) as TextView? == null) return@missing
            id = R.id.tv_tips
            if (ViewBindings.findChildViewById(view, R.id.tv_tips) as TextView? == null) return@missing
            id = R.id.tv_title
            if (ViewBindings.findChildViewById(view, R.id.tv_title) as TextView? == null) return@missing
            id = R.id.tv_withdraw_balance
            if (ViewBindings.findChildViewById(view, R.id.tv_withdraw_balance) as TextView? == null) return@missing
            id = R.id.tv_withdraw_balance_value
            val withdrawBalanceValue = ViewBindings.findChildViewById(view, R.id.tv_withdraw_balance_value) as TextView?
                ?: return@missing
            id = R.id.tv_withdrawable_reality_value
            val withdrawableRealityValue = ViewBindings.findChildViewById(view, R.id.tv_withdrawable_reality_value) as TextView?
                ?: return@missing
            // The root must be a `ConstraintLayout`, or this cast throws `ClassCastException`.
            return LantaRenStatsBinding(
                view as ConstraintLayout,
                advanceSalaryValue, borrowAmountValue, confirm, frozenAmountValue,
                withdrawBalanceValue, withdrawableRealityValue
            )
        }
        // `getResourceName` gives the full `package:type/entry` name, which makes the error
        // message readable.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bindData() {
        viewModel.withdrawErrorInfo.observe(this) {
            // A non-null value that is not a `JSONObject` makes this cast throw; a null value
            // passes through.
            it as JSONObject?
            binding.timeText.setText("${it?.getString("withdrawableBalance")}$")
            binding.titleText.setText("${it?.getString("advanceSalary")}$")
            binding.subtitleText.setText("${it?.getString("borrowAmount")}$")
            binding.valueText.setText("${it?.getString("frozenAmount")}$")
            binding.statusText.setText("${it?.getString("realityWithdrawableBalance")}$")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click only dismisses the dialog; it does not change the view model.
        binding.countText.setOnClickListener {
            dismiss()
        }
    }

    companion object {
    }
}
