/*
 * Shows the payee form for withdrawing salary to the user's own account and submits it through one
 * of two flows, chosen by the "arg_is_flag" argument. With the flag set, the form follows
 * WithdrawSalaryViewModel.selectedWay and settleWay and sends AgencyWithdrawParams through
 * applyForWithdrawBd. Without it, the form follows selectedWayV2 and settleWayV2, whose
 * submitFieldList decides which fields are required, and sends a guild member withdrawal in two
 * steps: check, then confirm. The amount comes from AgencyMemberWithdrawVM.withdrawAmount, while
 * the account and name are edited through ModifyWithdrawalAccountDialog and read back from the
 * text views on confirm. All four view models are activity-scoped, so state set elsewhere in the
 * same activity drives this form.
 */
package com.lantaren.ui.fragment.withdrawsalary

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.AppRouter
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV
import com.lantaren.base.BaseFragment
import com.lantaren.ui.dialog.ModifyWithdrawalAccountDialog
import com.lantaren.ui.viewmodel.LantaRenCrystalFragmentViewModel
import com.lantaren.ui.viewmodel.WithdrawSalaryViewModel
import com.lantaren.ui.viewmodel.agency.AgencyMemberWithdrawVM
import com.lantaren.ui.viewmodel.bd.BdDataViewModel
import databinding.VoiceroomFragmentWithdrawSalaryMyselfAccountBinding
import kotlin.reflect.AppHelpers
import app.text.spans.CenteredImageSpan
import calratro.AgencyWithdrawParams
import calratro.GuildMemberWithdrawParams
import calratro.SaveWithdrawWayInfoParams
import androidx.viewbinding.ViewBindings

/**
 * 提现 - 自己账号
 */
class WithdrawSalaryMyselfAccountFragment : BaseFragment<VoiceroomFragmentWithdrawSalaryMyselfAccountBinding>() {

    companion object

    private val bdDataViewModel: BdDataViewModel by activityViewModels()

    private val crystalViewModel by activityViewModels<LantaRenCrystalFragmentViewModel>()
    /**
     * Activity-scoped, so the selected way and the settle info loaded by other fragments of the
     * same activity are seen here.
     */
    private val withdrawSalaryViewModel by activityViewModels<WithdrawSalaryViewModel>()
    private val agencyViewModel by activityViewModels<AgencyMemberWithdrawVM>()

    /**
     * Channel code of the last selected way observed in either flow. It is passed as channelCode
     * to the account edit dialog and stays null until a selection is delivered.
     */
    private var selectedAccountId: String? = null

    override fun initViews() {
        // Called before the configValueMap observers at the end of this method are attached; the
        // minimum-amount label only changes once that LiveData emits.
        crystalViewModel.getConfigValueMap()

        val channel = arguments?.getString("arg_channel_code")
        // The payee section starts visible only for these two channel codes; in the non-flag flow,
        // settleWayV2 may later override this through payeeInfoEnable.
        val isVisible = channel == "SHAMCASH" || channel == "VODAFONE"
        val isVodafone = channel == "VODAFONE"
        // A missing "arg_is_flag" argument counts as false, which selects the V2 flow.
        val isFlag = arguments?.getBoolean("arg_is_flag", false) ?: false
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.contentLayout.visibility = visibility

        if (isVodafone) {
            binding.tvLabel6.setText(R.string.lantaren_payee_account_name)
            binding.tvLabel5.setText(R.string.lantaren_vodafone_account)
        }

        // In the flag flow, both required markers are always shown, because this flow has no
        // per-field requirement list.
        if (isFlag) {
            binding.tvLabel4.visibility = View.VISIBLE
            binding.tvSubtitle.visibility = View.VISIBLE

            withdrawSalaryViewModel.settleWay.observe(this) {
                // Settle info for a different channel than the selected one is ignored, so a late
                // response for a previous channel cannot overwrite the fields.
                if (it?.settleChannelCode != withdrawSalaryViewModel.selectedWay.value?.channelCode) {
                    return@observe
                }
                binding.tvTitle.setText(it?.settleChannelAccount)
                binding.tvLabel3.setText(it?.realName)
            }
            
            withdrawSalaryViewModel.selectedWay.observe(this) {
                selectedAccountId = it.channelCode
                setWarningText(it.feeDesc)
            }
            // Fills the fee warning right away from the current selection instead of waiting for
            // the observer's first delivery.
            setWarningText(withdrawSalaryViewModel.selectedWay.value?.feeDesc)

        } else {
            // Sets the required markers from the current V2 selection before any LiveData has
            // delivered a value.
            updateFieldVisibility()

            withdrawSalaryViewModel.settleWayV2.observe(this) {
                // "YES" in any case enables the payee section. If the settle info or its
                // payeeInfoEnable is null, the fallback is the channel-based visibility from the
                // arguments.
                val payeeInfoEnable = it?.payeeInfoEnable?.equals("YES", ignoreCase = true) ?: isVisible
                binding.contentLayout.visibility = if (payeeInfoEnable) View.VISIBLE else View.GONE

                if (it?.settleChannelCode == withdrawSalaryViewModel.selectedWayV2.value?.channelCode) {
                    binding.tvTitle.setText(it?.settleChannelAccount)
                    binding.tvLabel3.setText(it?.realName)
                }
                // Re-evaluated on every settle update, since the required markers depend on
                // selectedWayV2 and may change alongside it.
                updateFieldVisibility()
            }
            
            withdrawSalaryViewModel.selectedWayV2.observe(this) {
                selectedAccountId = it.channelCode
                setWarningText(it.feeDesc)
                // A new channel can carry a different submitFieldList, so the required markers are
                // recomputed here too.
                updateFieldVisibility()
            }
            setWarningText(withdrawSalaryViewModel.selectedWayV2.value?.feeDesc)
        }
        
        // The label's minimum comes from a different config key for each flow: bdWithdrawAmount
        // with the flag, guildWithdrawAmount without it.
        if (isFlag) {
            crystalViewModel.configValueMap.observe(this) {
                binding.tvLabel2.text = resources.getString(R.string.text_minimum_withdraw_amount, it.bdWithdrawAmount)
            }
        } else {
            crystalViewModel.configValueMap.observe(this) {
                binding.tvLabel2.text = resources.getString(R.string.text_minimum_withdraw_amount, it.guildWithdrawAmount)
            }
        }
    }

    /**
     * Finds the V2 field entry whose submitParam, trimmed, matches fieldName ignoring case. For
     * example, " RealName " matches "realName". When no entry matches and the list is non-empty,
     * the field is not required.
     */
    private fun isFieldRequired(fieldName: String): Boolean {
        val selectedWay = withdrawSalaryViewModel.selectedWayV2.value

        val field = selectedWay?.submitFieldList?.find { 
            val submitParam = it.submitParam
            submitParam != null &&
                submitParam.trim().equals(fieldName, ignoreCase = true)
        }
        
        // Without a field list, the channel's own "required" flag applies to every field
        return field?.required == true || (selectedWay?.required == true && selectedWay?.submitFieldList.isNullOrEmpty())
    }

    /**
     * Toggles the asterisk-style markers next to the name and the account. "realName" and
     * "settleChannelAccount" are the submitParam keys looked up in the field list.
     */
    private fun updateFieldVisibility() {
        val isRealNameRequired = isFieldRequired("realName")
        binding.tvLabel4.visibility = if (isRealNameRequired) View.VISIBLE else View.GONE
        
        val isAccountRequired = isFieldRequired("settleChannelAccount")
        binding.tvSubtitle.visibility = if (isAccountRequired) View.VISIBLE else View.GONE
    }

    /**
     * Prefixes the fee text with two spaces and replaces the first one with a warning icon, so the
     * icon sits one space before the text. A null fee leaves only the icon.
     */
    private fun setWarningText(fee: String?) {
        val fullText = "  ${fee.orEmpty()}"
        val spannable = android.text.SpannableString(fullText)
        // Converts 12 dp to pixels with rounding. For example, density 2.75 gives 12 * 2.75 + 0.5
        // = 33.5, which truncates to 33 px.
        val iconSize = (12 * requireContext().resources.displayMetrics.density + 0.5f).toInt()
        val span = CenteredImageSpan(
            requireContext(),
            R.mipmap.iv_voice_room_warning,
            iconSize,
            iconSize
        )
        // The span covers only index 0, the first of the two spaces, so the fee text itself keeps
        // normal styling.
        spannable.setSpan(span, 0, 1, android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvLabel1.text = spannable
    }

    /**
     * Guild withdrawal held between the check request and its result. The guildMemberCheckResult
     * observer confirms with it on success and clears it in both outcomes.
     */
    private var pendingWithdraw: GuildMemberWithdrawParams? = null

    override fun initListeners() {
        ViewClickUtils.click(binding.confirmButton) {
            // Re-read from the arguments on each click; it picks both the selection LiveData and
            // the submit path.
            val isBd = arguments?.getBoolean("arg_is_flag", false) ?: false
            val channel = if (isBd) {
                withdrawSalaryViewModel.selectedWay.value?.channelCode
            } else {
                withdrawSalaryViewModel.selectedWayV2.value?.channelCode
            }

            val account = this@WithdrawSalaryMyselfAccountFragment.binding.tvTitle.text.toString().trim()
            val name = this@WithdrawSalaryMyselfAccountFragment.binding.tvLabel3.text.toString().trim()
            val withdrawAmount = agencyViewModel.withdrawAmount.value?.trim()

            // Rejects a null amount and an amount that is empty after trimming. For example, "   "
            // is rejected here and never reaches the numeric parsing below.
            if (withdrawAmount?.isEmpty() == true || agencyViewModel.withdrawAmount.value == null) {
                AppHelpers.showToast(R.string.lantaren_please_enter_the_amount)
                return@click
            }

            if (channel.isNullOrEmpty()) {
                AppHelpers.showToast(R.string.lantaren_text_please_select_channel)
                return@click
            }

            // Name and account rules use the channel from the arguments, while the payload uses
            // the selected way's channel; the two are not compared.
            val dynamicArgChannel = this@WithdrawSalaryMyselfAccountFragment.arguments?.getString("arg_channel_code")
            
            // In the flag flow, the name is required only for SHAMCASH or VODAFONE and the account
            // is always required. In the V2 flow, both come from the selected way's field list.
            var basicRequireName  = isBd && (dynamicArgChannel == "SHAMCASH" || dynamicArgChannel == "VODAFONE")
            var basicRequireAccount = true

            if (!isBd) {
                basicRequireName = isFieldRequired("realName")
                basicRequireAccount = isFieldRequired("settleChannelAccount")
            }

            // The name is only enforced while the payee section is visible, so a hidden section
            // never blocks submission on an empty name. VODAFONE gets its own "account name"
            // prompt.
            if (basicRequireName && this@WithdrawSalaryMyselfAccountFragment.binding.contentLayout.visibility == View.VISIBLE && name.isEmpty()) {
                AppHelpers.showToast(
                    if (dynamicArgChannel == "VODAFONE") R.string.lantaren_text_please_input_account_name 
                    else R.string.lantaren_text_please_input_name
                )
                return@click
            }

            if (basicRequireAccount && account.isEmpty()) {
                AppHelpers.showToast(R.string.lantaren_text_please_input_account)
                return@click
            }

            if (isBd) {
                // The non-null assertion holds because the empty or null amount check above
                // already returned. Params are built before the numeric and minimum checks, and
                // are discarded if those fail.
                val params = AgencyWithdrawParams(
                    withdrawAmount = agencyViewModel.withdrawAmount.value!!,
                    withdrawWay = SaveWithdrawWayInfoParams(null, "SELF_COLLECT", channel, account, name)
                )
                // The limit must parse as an integer, or the minimum falls back to 0. For example,
                // "50" makes "49.5" fail, while "50.0" gives no integer and leaves no minimum.
                val minAmount = bdDataViewModel.walletInfo.value?.withdrawLimit?.toIntOrNull() ?: 0
                val withdrawAmountDouble = agencyViewModel.withdrawAmount.value?.toDoubleOrNull()
                // An amount that does not parse as a number is rejected before the minimum check.
                if (withdrawAmountDouble == null) {
                    AppHelpers.showToast(R.string.lantaren_please_enter_the_amount)
                    return@click
                }
                // The comparison is between a Double and an Int, so fractional amounts compare
                // exactly: "50" passes a limit of 50.
                if (withdrawAmountDouble < minAmount) {
                    AppHelpers.showToast(
                        resources.getString(R.string.text_minimum_withdraw_amount, minAmount.toString())
                    )
                    return@click
                }
                // The flag flow submits in one step; its result is not observed in this class.
                agencyViewModel.applyForWithdrawBd(params)
            } else {
                val withdrawAmountStr = agencyViewModel.withdrawAmount.value?.trim() ?: ""
                // Like the BD path, this path rejects amounts that do not parse as a number.
                if (withdrawAmountStr.toDoubleOrNull() == null) {
                    AppHelpers.showToast(R.string.lantaren_please_enter_the_amount)
                    return@click
                }

                // At most one channel payload is non-null. VODAFONE and SHAMCASH carry name plus
                // account, and PAYONEER and USDT carry only the account. Any other channel code
                // sends all four as null.
                val realNamePayload = if (channel == "VODAFONE") GuildMemberWithdrawParams.RealNameAccountInfo(name, account) else null
                val payoneerPayload = if (channel == "PAYONEER") GuildMemberWithdrawParams.AccountInfo(account) else null
                val usdtPayload = if (channel == "USDT") GuildMemberWithdrawParams.AccountInfo(account) else null
                val shamPayload = if (channel == "SHAMCASH") GuildMemberWithdrawParams.RealNameAccountInfo(name, account) else null

                val params = GuildMemberWithdrawParams(
                    withdrawAmount = withdrawAmountStr,
                    withdrawWay = GuildMemberWithdrawParams.SaveSalarySettleWay(
                        salarySettleWay = "SELF_COLLECT",
                        settleChannelCode = channel,
                        vodafone = realNamePayload,
                        payoneer = payoneerPayload,
                        usdt = usdtPayload,
                        shamcash = shamPayload
                    ),
                    null
                )
                // Stored before the check call so the result observer can confirm with exactly
                // these params.
                pendingWithdraw = params
                agencyViewModel.checkGuildMemberWithdraw(params)
            }
        }

        binding.tvTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The selected state follows whether the field has text, letting the view's
                // state-based styling tell filled from empty.
                binding.tvTitle.isSelected = (s?.length ?: 0) > 0
            }
        })

        binding.tvLabel3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding.tvLabel3.isSelected = (s?.length ?: 0) > 0
            }
        })
    }

    override fun loadData() {
        // Opens the name editor with the current text. The name field is changed only through this
        // dialog's callback, which writes the text back and dismisses the dialog.
        ViewClickUtils.click(binding.tvLabel3) {
            val channel = arguments?.getString("arg_channel_code")

            // The dialog title switches to the payee account name label for VODAFONE; no channel
            // code is passed for the name.
            ModifyWithdrawalAccountDialog.show(
                parentFragmentManager,
                binding.tvLabel3.text.toString(),
                if (channel == "VODAFONE") R.string.lantaren_payee_account_name else R.string.text_your_real_name,
                channelCode = null,
                supportNubmer = true
            ) { txt, dialog ->
                binding.tvLabel3.setText(txt)
                dialog.dismissAllowingStateLoss()
            }
        }

        ViewClickUtils.click(binding.tvTitle) {
            val channel = arguments?.getString("arg_channel_code")
            val title = when (channel) {
                "VODAFONE" -> R.string.lantaren_vodafone_account
                else -> R.string.lantaren_payment_account
            }
            // Unlike the name dialog, this one receives the selected channel code, which is null
            // until a selected way has been observed.
            ModifyWithdrawalAccountDialog.show(
                parentFragmentManager,
                binding.tvTitle.text.toString(),
                title,
                channelCode = selectedAccountId,
                supportNubmer = true
            ) { txt, dialog ->
                binding.tvTitle.setText(txt)
                // Dismissal allows state loss, so the callback does not throw if it runs after the
                // fragment's state has been saved.
                dialog.dismissAllowingStateLoss()
            }
        }

        // Observed here but not triggered by this fragment's confirm button; any 200 result in the
        // shared view model opens the confirm dialog.
        agencyViewModel.withdrawInfoResult.observe(this) {
            it?.let { response ->
                if (response.code == 200) {
                    val fm = childFragmentManager
                    val fragTag = "/module_lantaren/dialog/withdraw_confirm_dialog"
                    var targetFrag = fm.findFragmentByTag(fragTag)
                    // The tag lookup prevents a second confirm dialog when the result is delivered
                    // again, for example on re-observation after a view recreation.
                    if (targetFrag?.isAdded != true) {
                        targetFrag = AppRouter.load(
                            "/module_lantaren/dialog/withdraw_confirm_dialog",
                            "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                        ) as DialogFragment
                        targetFrag.show(fm, "/module_lantaren/dialog/withdraw_confirm_dialog")
                    }
                } else {
                    AppHelpers.showToast(response.msg)
                }
            }
        }

        agencyViewModel.guildMemberCheckResult.observe(this) {
            it?.let { response ->
                if (response.code == 200) {
                    // A 200 check result moves straight to the confirm call, using the params
                    // saved on click. If none are pending, the confirm is skipped.
                    pendingWithdraw?.let { params ->
                        agencyViewModel.confirmGuildMemberWithdraw(params)
                    }
                    pendingWithdraw = null
                    // The view model's own pending copy is cleared too, so no stale withdrawal
                    // outlives this confirm.
                    agencyViewModel.pendingWithdraw = null
                } else {
                    // On failure, only the local copy is dropped before the server message is
                    // shown; the view model's pending value is left as it is.
                    pendingWithdraw = null
                    AppHelpers.showToast(response.msg)
                }
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): VoiceroomFragmentWithdrawSalaryMyselfAccountBinding {
        // Inflated without a parent; the root is cast to ConstraintLayout when the binding is
        // built.
        val view = inflater.inflate(R.layout.lantaren_fragment_withdraw_salary_myself_account, null, false)
        // Each required child is looked up in turn; the id being checked is reported when one is missing
        var id = R.id.cl_head
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_head) != null) {
            id = R.id.cl_head_name
            val clHeadName: ConstraintLayout? = ViewBindings.findChildViewById(view, R.id.cl_head_name)
            if (clHeadName != null) {
                id = R.id.tv_confirm
                val tvConfirm: ConfirmSelectorGradientTV? = ViewBindings.findChildViewById(view, R.id.tv_confirm)
                if (tvConfirm != null) {
                    id = R.id.tv_payment_account
                    val tvPaymentAccount: TextView? = ViewBindings.findChildViewById(view, R.id.tv_payment_account)
                    if (tvPaymentAccount != null) {
                        id = R.id.tv_payment_account_required
                        val tvPaymentAccountRequired: TextView? =
                            ViewBindings.findChildViewById(view, R.id.tv_payment_account_required)
                        if (tvPaymentAccountRequired != null) {
                            id = R.id.tv_payment_account_tip
                            val tvPaymentAccountTip: TextView? = ViewBindings.findChildViewById(view, R.id.tv_payment_account_tip)
                            if (tvPaymentAccountTip != null) {
                                id = R.id.tv_payment_account_tip1
                                val tvPaymentAccountTip1: TextView? =
                                    ViewBindings.findChildViewById(view, R.id.tv_payment_account_tip1)
                                if (tvPaymentAccountTip1 != null) {
                                    id = R.id.tv_payment_name
                                    val tvPaymentName: TextView? = ViewBindings.findChildViewById(view, R.id.tv_payment_name)
                                    if (tvPaymentName != null) {
                                        id = R.id.tv_payment_name_required
                                        val tvPaymentNameRequired: TextView? =
                                            ViewBindings.findChildViewById(view, R.id.tv_payment_name_required)
                                        if (tvPaymentNameRequired != null) {
                                            id = R.id.tv_title
                                            val tvTitle: TextView? = ViewBindings.findChildViewById(view, R.id.tv_title)
                                            if (tvTitle != null) {
                                                id = R.id.tv_title_name
                                                val tvTitleName: TextView? = ViewBindings.findChildViewById(view, R.id.tv_title_name)
                                                if (tvTitleName != null) {
                                                    id = R.id.lantarenLinearlayout3
                                                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.lantarenLinearlayout3) != null) {
                                                        // cl_head and lantarenLinearlayout3 are checked
                                                        // only for presence and are not passed to the
                                                        // binding.
                                                        return VoiceroomFragmentWithdrawSalaryMyselfAccountBinding(
                                                            view as ConstraintLayout,
                                                            clHeadName,
                                                            tvConfirm,
                                                            tvPaymentAccount,
                                                            tvPaymentAccountRequired,
                                                            tvPaymentAccountTip,
                                                            tvPaymentAccountTip1,
                                                            tvPaymentName,
                                                            tvPaymentNameRequired,
                                                            tvTitle,
                                                            tvTitleName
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
        // Reached only when a lookup returned null. The thrown message names the resource of the
        // view that was missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
