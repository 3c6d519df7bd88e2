/*
 * Shows the salary withdrawal form for the user's own account: a row of payment channels, an
 * amount field and an area that holds a channel-specific child fragment. Channel data comes from
 * settleWayV2 in the shared WithdrawSalaryViewModel. Each emission rebuilds the channel views and
 * the paymentViews map. A click writes the chosen channel to selectedWayV2, whose observer
 * refreshes the highlight and swaps the bank or account child fragment. Typed amounts flow the
 * other way into AgencyMemberWithdrawVM, and loadData only starts the fetch whose result arrives
 * through the observers set up in initViews.
 */
package com.lantaren.ui.fragment.withdrawsalary

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import databinding.LantarenItemWithdrawSalaryPaymentBinding as ActivityChatSearchBinding
import databinding.FragmentWithdrawSalaryMyselfBinding
import inputfilter.DecimalDigitsInputFilter as DecimalInputFilter
import com.emicaluclator.loancalculations.R
import com.example.common.utils.loadImage
import com.example.common.utils.ViewUtils.setInvisible
import com.example.common.view.videoPhotoView.setClickListener
import com.google.android.flexbox.FlexboxLayout
import com.lantaren.base.BaseFragment
import com.lantaren.ui.dialog.ClickDispatcher
import com.lantaren.ui.viewmodel.WithdrawSalaryViewModel
import com.lantaren.ui.viewmodel.agency.AgencyMemberWithdrawVM
import androidx.viewbinding.ViewBindings

class WithdrawSalaryMyselfFragment : BaseFragment<FragmentWithdrawSalaryMyselfBinding>() {
    /**
     * Scoped to the host activity, so this state is shared with the activity and any other
     * fragment that asks for the same view model.
     */
    private val withdrawSalaryViewModel: WithdrawSalaryViewModel by activityViewModels()
    /**
     * Maps channel code to its clickable item view, in display order. It is cleared and refilled
     * on every settleWayV2 emission so it never holds views from an older list.
     */
    val paymentViews = LinkedHashMap<String, View>()
    val agencyMemberWithdrawViewModel by activityViewModels<AgencyMemberWithdrawVM>()
    private val isFromPageA by lazy { arguments?.getBoolean("isFromPageA", false) ?: false }

    private fun updateSelectedChannel() {
        // If there is no selection or the selected channel has no code, the let block is skipped
        // and every view keeps its current selected state.
        withdrawSalaryViewModel.selectedWayV2.value?.channelCode
            ?.let { selectedCode ->
                paymentViews.forEach { (channelCode, view) ->
                    val isSelected = channelCode == selectedCode
                    view.isSelected = isSelected
                    // The name TextView is flagged too, so it can style itself separately from the
                    // container.
                    view.findViewById<TextView>(R.id.tv_payment_name).isSelected =
                        isSelected
                }
            }
    }

    override fun loadData() {
        withdrawSalaryViewModel.getSalarySettleWayV2()
    }

    override fun initViews() {

        // Assigning the array replaces any filters set on the field before, so this decimal filter
        // is the only one left.
        binding.inputField.filters = arrayOf<InputFilter>(DecimalInputFilter(10, 2))
        withdrawSalaryViewModel.settleWayV2.observe(this@WithdrawSalaryMyselfFragment) {
            val buttonStatus = it?.confirmButtonStatus
            // The flag is true when the status is null or "ENABLE" and false for any other string.
            // For example, a disabled status gives false, which leaves the tip text able to show.
            binding.countText.setInvisible(buttonStatus == null || buttonStatus == "ENABLE")
            binding.countText.text = it?.tips
            val dataList = it?.salarySettleChannelVOList
            // The old channel views are dropped before new ones are added, so repeated emissions
            // do not stack duplicates.
            binding.tagLayout.removeAllViews()
            paymentViews.clear()
            dataList?.forEach { channelBean ->
                val item = ActivityChatSearchBinding.inflate(layoutInflater, binding.tagLayout)
                item.icon.loadImage(channelBean.channelIcon)
                item.nameText.text = channelBean.channelName
                val centerLayout = item.itemLayout

                val isEnabled = channelBean.enable
                // Enable is nullable, so null counts as enabled. Only an explicit false disables
                // the item and dims it to 0.5.
                centerLayout.isEnabled = isEnabled != false
                centerLayout.alpha = if (channelBean.enable == false) 0.5f else 1f
                centerLayout.setClickListener {
                    // Clicks on disabled channels, or on the channel already selected, leave
                    // selectedWayV2 alone. That keeps its observer from rebuilding the same child
                    // fragment again.
                    if (channelBean.enable != false
                        && withdrawSalaryViewModel.selectedWayV2.value != channelBean
                    ) {
                        withdrawSalaryViewModel.selectedWayV2.value = channelBean
                    }
                }
                // A null code is stored under the empty string. Two channels with the same key
                // overwrite each other, and only the last view keeps getting its highlight
                // updated.
                paymentViews[channelBean.channelCode ?: ""] = centerLayout
                binding.tagLayout.addView(centerLayout)
            }
            // Reapplies the current selection to the freshly built views, because the selection
            // observer will not fire again just because the list was rebuilt.
            updateSelectedChannel()
        }

        binding.hintText.setOnClickListener(ClickDispatcher(this, 13))
        agencyMemberWithdrawViewModel.extraIncome.observe(this@WithdrawSalaryMyselfFragment) {
            binding.sendText.text = it
        }

        // Each new selection updates the highlight and replaces whatever sits in fl_account_info.
        // A bank channel gets the bank fragment, and any other channel gets the account fragment
        // with its channel code.
        withdrawSalaryViewModel.selectedWayV2.observe(this@WithdrawSalaryMyselfFragment) {
            updateSelectedChannel()
            val isBank = it.isBank
            val childFragment = if (isBank) WithdrawSalaryMyselfBankFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(
                        "arg_is_flag",
                        false
                    )
                }
            } else {
                val code = it.channelCode
                WithdrawSalaryMyselfAccountFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean(
                            "arg_is_flag",
                            false
                        )
                        putString(
                            "arg_channel_code",
                            code
                        )
                    }
                }
            }
            // commitAllowingStateLoss lets the replace go through even after the fragment's state
            // has been saved, at the cost of the transaction being lost if that state is later
            // restored.
            childFragmentManager.beginTransaction()
                .replace(R.id.fl_account_info, childFragment, null)
                .commitAllowingStateLoss()
        }

        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Every edit pushes the raw text to withdrawAmount, including an empty string when the
            // field is cleared. A null Editable is passed on as null.
            override fun afterTextChanged(s: Editable?) {
                agencyMemberWithdrawViewModel.withdrawAmount.value = s?.toString()
            }

        })
    }

    /**
     * Listeners are wired inside initViews, so nothing is left to do here.
     */
    override fun initListeners() = Unit

    // Every required child is looked up in turn; the id of the first missing one is reported
    override fun inflateBinding(inflater: LayoutInflater): FragmentWithdrawSalaryMyselfBinding {
        // With a null parent, the layout params declared on the root element are not applied to
        // the returned view.
        val view = inflater.inflate(R.layout.lantaren_fragment_withdraw_salary_myself, null, false)
        // Before each lookup, id is set to the view about to be checked. If a lookup fails, id
        // still names that view when control falls through to the throw. For example, if cl_head
        // is found but cl_salary_balance is missing, the error names cl_salary_balance.
        var id = R.id.cl_head
        // Some views, such as cl_head, are only checked for presence and are not passed into the
        // binding.
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_head) != null) {
            id = R.id.cl_salary_balance
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_salary_balance) != null) {
                id = R.id.cl_withdraw_amount
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_withdraw_amount) != null) {
                    id = R.id.et_salary_amount
                    val amountInput = ViewBindings.findChildViewById<EditText>(view, R.id.et_salary_amount)
                    if (amountInput != null) {
                        id = R.id.fl_account_info
                        if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_account_info) != null) {
                            id = R.id.payment_layout
                            val paymentLayout = ViewBindings.findChildViewById<FlexboxLayout>(view, R.id.payment_layout)
                            if (paymentLayout != null) {
                                id = R.id.tv_all_balance
                                val allBalanceText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_all_balance)
                                if (allBalanceText != null) {
                                    id = R.id.tv_amount_title
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_amount_title) != null) {
                                        id = R.id.tv_salary_balance
                                        val salaryBalanceText =
                                            ViewBindings.findChildViewById<TextView>(view, R.id.tv_salary_balance)
                                        if (salaryBalanceText != null) {
                                            id = R.id.tv_salary_balance_title
                                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_salary_balance_title) != null) {
                                                id = R.id.tv_salary_extraction_rules
                                                val extractionRulesText =
                                                    ViewBindings.findChildViewById<TextView>(view, R.id.tv_salary_extraction_rules)
                                                if (extractionRulesText != null) {
                                                    id = R.id.tv_title
                                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_title) != null) {
                                                        id = R.id.lantarenView11
                                                        val dividerView =
                                                            ViewBindings.findChildViewById<View>(view, R.id.lantarenView11)
                                                        if (dividerView != null) {
                                                            // The root is cast without a check, so a layout
                                                            // whose root is not a ConstraintLayout fails here
                                                            // with a ClassCastException.
                                                            return FragmentWithdrawSalaryMyselfBinding(
                                                                view as ConstraintLayout,
                                                                amountInput,
                                                                paymentLayout,
                                                                allBalanceText,
                                                                salaryBalanceText,
                                                                extractionRulesText,
                                                                dividerView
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
        // getResourceName returns the full "package:type/entry" form, which is what appears in the
        // exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
