/*
 * Shows a dialog whose text fields come from a Bundle published by an activity-scoped view model,
 * and closes when one field is tapped. inflateBinding inflates the layout and checks each required
 * child view before it builds the binding. bindData subscribes to exchangeResultLiveData, so each
 * new Bundle rewrites five text fields. onViewCreated attaches a click that dismisses the dialog.
 * Because the view model is shared with the host activity, values posted there by other screens
 * reach this dialog while it is observing.
 */
package com.lantaren.ui.dialog.agency

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.lantaren.ui.viewmodel.LantaRenDiamondsFragmentViewModel
import app.lantaren.binding.StatsBinding2
import androidx.viewbinding.ViewBindings

class DiamondExchangeTipsDialog : BaseDialogFragment<StatsBinding2>() {

    companion object

    /**
     * activityViewModels scopes the model to the host activity, so this dialog reads the same
     * instance as the activity's other fragments rather than a fresh one. It must not be read
     * before the fragment is attached.
     */
    private val diamondsViewModel by activityViewModels<LantaRenDiamondsFragmentViewModel>()

    override fun bindData() {
        // observe(this) ties the subscription to the fragment's lifecycle, so the observer is
        // removed when the fragment is destroyed. A null Bundle is allowed: each it?. then yields
        // null and the TextView shows empty text.
        diamondsViewModel.exchangeResultLiveData.observe(this) {
            binding.textThree.text = it?.getString("diamondBalance")
            // The dollar sign is appended after the value. Because the template renders null as
            // text, a missing Bundle or key shows "null$".
            binding.textOne.text = "${it?.getString("advanceSalary")}$"
            binding.textFour.text = it?.getString("frozenDiamondBalance")
            binding.textFive.text = it?.getString("redeemableDiamonds")
            binding.textSix.text = it?.getString("tip")
        }
    }

    /**
     * The lookups below only prove that each view is present. Titles such as tv_advance_salary and
     * tv_settlement_num are checked but not kept, and only the root plus six found views are
     * passed to the binding.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?): StatsBinding2 {
        val view = layoutInflater.inflate(R.layout.dialog_diamond_exchange_tips, container, false)
        // Every required child view is looked up in turn; the last id tried names the missing one.
        var id = R.id.cl_settlement_content
        if (ViewBindings.findChildViewById(view, id) as ConstraintLayout? != null) {
            id = R.id.tv_advance_salary
            if (ViewBindings.findChildViewById(view, id) as TextView? != null) {
                id = R.id.tv_advance_salary_value
                val tvAdvanceSalaryValue = ViewBindings.findChildViewById(view, id) as TextView?
                if (tvAdvanceSalaryValue != null) {
                    id = R.id.tvConfirm
                    val tvConfirm = ViewBindings.findChildViewById(view, id) as TextView?
                    if (tvConfirm != null) {
                        id = R.id.tv_diamond_balance
                        if (ViewBindings.findChildViewById(view, id) as TextView? != null) {
                            id = R.id.tv_diamond_balance_value
                            val tvDiamondBalanceValue = ViewBindings.findChildViewById(view, id) as TextView?
                            if (tvDiamondBalanceValue != null) {
                                id = R.id.tv_frozen_diamond_balance
                                if (ViewBindings.findChildViewById(view, id) as TextView? != null) {
                                    id = R.id.tv_frozen_diamond_value
                                    val tvFrozenDiamondValue = ViewBindings.findChildViewById(view, id) as TextView?
                                    if (tvFrozenDiamondValue != null) {
                                        id = R.id.tv_redeemable_diamond_title
                                        if (ViewBindings.findChildViewById(view, id) as TextView? != null) {
                                            id = R.id.tv_redeemable_diamond_title_value
                                            val tvRedeemableDiamondValue = ViewBindings.findChildViewById(view, id) as TextView?
                                            if (tvRedeemableDiamondValue != null) {
                                                id = R.id.tv_settlement_num
                                                if (ViewBindings.findChildViewById(view, id) as TextView? != null) {
                                                    id = R.id.tv_tips
                                                    val tvTips = ViewBindings.findChildViewById(view, id) as TextView?
                                                    if (tvTips != null) {
                                                        id = R.id.tv_title
                                                        if (ViewBindings.findChildViewById(view, id) as TextView? != null) {
                                                            // The root is cast to ConstraintLayout, so the
                                                            // layout's top element must be one, or a
                                                            // ClassCastException is thrown.
                                                            return StatsBinding2(
                                                                view as ConstraintLayout,
                                                                tvAdvanceSalaryValue,
                                                                tvConfirm,
                                                                tvDiamondBalanceValue,
                                                                tvFrozenDiamondValue,
                                                                tvRedeemableDiamondValue,
                                                                tvTips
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
        // Reaching here means a lookup returned null, and id still holds that view's id. For
        // example, if tv_frozen_diamond_value is absent, the message names it and no later view is
        // looked up.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping textTwo only dismisses the dialog; nothing is sent back to the view model.
        binding.textTwo.setOnClickListener {
            dismiss()
        }
    }
}
