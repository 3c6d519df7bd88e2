/*
 * Shows and collects bank payout details for a withdrawal, in one of two modes chosen by the
 * "arg_is_flag" argument. In the flag mode every required marker is shown, details prefill from
 * settleWay, and confirm builds AgencyWithdrawParams for applyForWithdrawBd. Otherwise the markers
 * follow the selected V2 channel's submit field list through isFieldMissing, details prefill from
 * settleWayV2, and confirm stores a GuildMemberWithdrawParams in pendingRequest before asking
 * checkGuildMemberWithdraw. Each detail view opens ModifyWithdrawalAccountDialog and writes the
 * edited value back into itself, so the views hold the form state that confirm reads. Results
 * arrive through LiveData observed in loadData: a passing check sends the stored request to
 * confirmGuildMemberWithdraw, and a 200 withdrawInfoResult opens a confirm dialog.
 */
package com.lantaren.ui.fragment.withdrawsalary

import calratro.AgencyWithdrawParams
import calratro.GuildMemberWithdrawParams
import calratro.SaveWithdrawWayInfoParams
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.model.WithdrawSalarySettleWayResponse as SettleWayResponse
import app.text.spans.CenteredImageSpan
import databinding.VoiceroomFragmentWithdrawSalaryMyselfBankBinding
import com.example.common.basemvvm.AppRouter
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV
import com.emicaluclator.loancalculations.R
import com.lantaren.base.BaseFragment
import com.lantaren.ui.dialog.ModifyWithdrawalAccountDialog
import com.lantaren.ui.viewmodel.LantaRenCrystalFragmentViewModel
import com.lantaren.ui.viewmodel.WithdrawSalaryViewModel
import com.lantaren.ui.viewmodel.agency.AgencyMemberWithdrawVM
import kotlin.reflect.AppHelpers
import androidx.viewbinding.ViewBindings

class WithdrawSalaryMyselfBankFragment :
    BaseFragment<VoiceroomFragmentWithdrawSalaryMyselfBankBinding>() {
    companion object

    /**
     * All three view models are activity-scoped, so the withdraw amount, the selected channel and
     * the result LiveData are shared with other fragments of the same activity rather than owned
     * here.
     */
    private val lantaRenCrystalViewModel by activityViewModels<LantaRenCrystalFragmentViewModel>()
    private val withdrawSalaryViewModel by activityViewModels<WithdrawSalaryViewModel>()
    private val agencyMemberWithdrawViewModel by activityViewModels<AgencyMemberWithdrawVM>()
    /**
     * Holds the guild request between checkGuildMemberWithdraw and its check result. It is set
     * only on confirm in the non-flag mode and cleared on either outcome, so a result that arrives
     * with nothing pending confirms nothing.
     */
    private var pendingRequest: GuildMemberWithdrawParams? = null

    /**
     * Returns true when the selected V2 channel requires the given field key, which drives both
     * the required markers and the empty-field check on confirm. Keys match case-insensitively,
     * e.g. key bank.iban against a list entry BANK.IBAN with required true gives true. With no
     * channel selected the result is false, so every marker is hidden and nothing is enforced.
     */
    private fun isFieldMissing(submitParam: String): Boolean {
        val channel = withdrawSalaryViewModel.selectedWayV2.value
        val submitFieldList = channel?.submitFieldList

        // A field absent from a non-empty list, or present with required false, counts as not
        // required.
        val hasRequiredField = submitFieldList
            ?.firstOrNull { it.submitParam.equals(submitParam, ignoreCase = true) }
            ?.required ?: false

        // Without a field list, the channel's own required flag applies to every field
        val channelRequired = submitFieldList.isNullOrEmpty() && channel?.required == true

        return hasRequiredField || channelRequired
    }

    /**
     * Requests the config map and registers the two result observers, both bound to this
     * fragment's lifecycle.
     */
    override fun loadData() {
        lantaRenCrystalViewModel.getConfigValueMap()
        // Code 200 opens the withdraw confirm dialog; any other code shows the server message as a
        // toast.
        agencyMemberWithdrawViewModel.withdrawInfoResult.observe(this) {
            it?.apply {
                if (this.code == 200) {
                    val fragmentManager = childFragmentManager
                    val dialogTag = "/module_lantaren/dialog/withdraw_confirm_dialog"
                    // Looking up the tag first keeps a repeated 200 result from stacking a second
                    // dialog while one is already added, for example when LiveData replays its
                    // last value to a new observer.
                    val existingFragment = fragmentManager.findFragmentByTag(dialogTag)
                    if (existingFragment == null || !existingFragment.isAdded) {
                        val dialog = AppRouter.load(
                            dialogTag,
                            "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                        ) as DialogFragment
                        dialog.show(fragmentManager, dialogTag)
                    }
                } else {
                    AppHelpers.showToast(msg)
                }
            }
        }
        // Second step of the guild withdrawal: a passing check submits the exact request object
        // that was checked.
        agencyMemberWithdrawViewModel.guildMemberCheckResult.observe(this) {
            it?.apply {
                if (this.code == 200) {
                    pendingRequest?.let { request ->
                        agencyMemberWithdrawViewModel.confirmGuildMemberWithdraw(request)
                    }
                    // Both the local and the view model's pending request are cleared after
                    // submitting, so a later result finds no request to confirm.
                    pendingRequest = null
                    agencyMemberWithdrawViewModel.pendingWithdraw = null
                } else {
                    // On failure only the local request is cleared; the user must press confirm
                    // again to rebuild and recheck it.
                    pendingRequest = null
                    AppHelpers.showToast(msg)
                }
            }
        }
    }

    override fun initViews() {
        // Missing arguments and a missing key both count as false, which selects the V2 mode.
        val isFlag = arguments?.getBoolean("arg_is_flag", false) ?: false
        if (isFlag) {
            // These nine views are the same ones updateFieldVisibility toggles per field; in this
            // mode they are all shown regardless of channel.
            binding.timeText.visibility = View.VISIBLE
            binding.noticeText.visibility = View.VISIBLE
            binding.ibanLabel.visibility = View.VISIBLE
            binding.subtitleText.visibility = View.VISIBLE
            binding.amountText.visibility = View.VISIBLE
            binding.postCodeLabel.visibility = View.VISIBLE
            binding.confirmText.visibility = View.VISIBLE
            binding.valueText.visibility = View.VISIBLE
            binding.countryLabel.visibility = View.VISIBLE
            // Prefills only when the saved settle way is a BANK channel with bank details;
            // otherwise the views keep whatever text they already hold.
            withdrawSalaryViewModel.settleWay.observe(this) {
                val bank = it?.bank
                val isBank = it?.settleChannelCode == "BANK"

                if (isBank && null != bank) {
                    // IBAN and bank name go in through setText and the rest through text; confirm
                    // reads each value back from the same view.
                    binding.nameText.setText(bank.bankAccountIban)
                    binding.inputField.setText(bank.bankName)
                    binding.tipText.text = bank.bankAccountName
                    binding.labelText.text = bank.bankAccountAddress
                    binding.titleText.text = bank.bankAccount
                    binding.priceText.text = bank.bankAccountCode
                    binding.footerText.text = bank.postCode
                    binding.ruleText.text = bank.bankAccountCity
                    binding.depositText.text = bank.bankAccountCountry
                }
            }

            withdrawSalaryViewModel.selectedWay.observe(this) {
                setWarningTip(it.feeDesc)
            }
            // The direct call sets the tip at once; with no channel selected feeDesc is null,
            // which leaves a tip holding only the warning icon.
            setWarningTip(withdrawSalaryViewModel.selectedWay.value?.feeDesc)
        } else {
            // Markers are set once up front and again whenever the settle way or the selected
            // channel changes, because isFieldMissing reads the current selectedWayV2 value.
            updateFieldVisibility()
            withdrawSalaryViewModel.settleWayV2.observe(this) {
                val bank = it?.bank
                val isBank = it?.settleChannelCode == "BANK"

                if (isBank && null != bank) {
                    // The V2 bank model uses the names iban, code, city and country for the fields
                    // the flag branch reads as bankAccountIban, bankAccountCode, bankAccountCity
                    // and bankAccountCountry.
                    binding.nameText.setText(bank.iban)
                    binding.inputField.setText(bank.bankName)
                    binding.tipText.text = bank.bankAccountName
                    binding.labelText.text = bank.bankAccountAddress
                    binding.titleText.text = bank.bankAccount
                    binding.priceText.text = bank.code
                    binding.footerText.text = bank.postCode
                    binding.ruleText.text = bank.city
                    binding.depositText.text = bank.country
                }

                updateFieldVisibility()
            }

            withdrawSalaryViewModel.selectedWayV2.observe(this) {
                setWarningTip(it.feeDesc)
                updateFieldVisibility()
            }

            setWarningTip(withdrawSalaryViewModel.selectedWayV2.value?.feeDesc)
        }

        // The minimum amount text comes from a different config entry per mode: bdWithdrawAmount
        // with the flag, guildWithdrawAmount without.
        if (isFlag) {
            lantaRenCrystalViewModel.configValueMap.observe(this) {
                binding.remarkText.text = resources.getString(
                    R.string.text_minimum_withdraw_amount,
                    it.bdWithdrawAmount
                )
            }
        } else {
            lantaRenCrystalViewModel.configValueMap.observe(this) {
                binding.remarkText.text = resources.getString(
                    R.string.text_minimum_withdraw_amount,
                    it.guildWithdrawAmount
                )
            }
        }
        // inputField holds the bank name and takes plain text input.
        binding.inputField.inputType = InputType.TYPE_CLASS_TEXT
    }

    /**
     * Each marker uses the same key as the confirm check for its value, so the two key lists must
     * stay in step when a field is added.
     */
    private fun updateFieldVisibility() {
        binding.timeText.visibility =
            getFieldVisibility("bank.bankAccountName")
        binding.noticeText.visibility =
            getFieldVisibility("bank.bankName")
        binding.ibanLabel.visibility = getFieldVisibility("bank.iban")
        binding.subtitleText.visibility =
            getFieldVisibility("bank.bankAccount")
        binding.amountText.visibility =
            getFieldVisibility("bank.code")
        binding.postCodeLabel.visibility =
            getFieldVisibility("bank.postCode")
        binding.confirmText.visibility =
            getFieldVisibility("bank.city")
        binding.valueText.visibility =
            getFieldVisibility("bank.bankAccountAddress")
        binding.countryLabel.visibility =
            getFieldVisibility("bank.country")
    }

    /**
     * Required fields show their marker as VISIBLE; optional ones are set to GONE, which removes
     * them from the layout rather than just hiding them.
     */
    private fun getFieldVisibility(key: String): Int {
        return if (isFieldMissing(key)) View.VISIBLE else View.GONE
    }

    /**
     * Each detail view opens the same edit dialog prefilled with its current text and writes the
     * result back into itself; only the title resource and, for country, the last argument differ.
     */
    override fun initListeners() {
        ViewClickUtils.setClickListener(binding.tipText) {
            val value = binding.tipText.text.toString()
            ModifyWithdrawalAccountDialog.show(
                parentFragmentManager,
                value,
                R.string.lantaren_text_full_name,
                "BANK",
                true
            ) { newValue, dialog ->
                binding.tipText.text = newValue
                // dismissAllowingStateLoss avoids an IllegalStateException if the callback runs
                // after the host's state has been saved.
                dialog.dismissAllowingStateLoss()
            }
        }

        ViewClickUtils.setClickListener(binding.inputField) {
            val value = binding.inputField.text.toString()
            ModifyWithdrawalAccountDialog.show(
                parentFragmentManager,
                value,
                R.string.lantaren_text_bank_name,
                "BANK",
                true
            ) { newValue, dialog ->
                binding.inputField.setText(newValue)
                dialog.dismissAllowingStateLoss()
            }
        }

        ViewClickUtils.setClickListener(binding.nameText) {
            val value = binding.nameText.text.toString()
            val title =
                R.string.text_bank_iban
            ModifyWithdrawalAccountDialog.show(
                parentFragmentManager,
                value,
                title,
                "BANK",
                true
            ) { newValue, dialog ->
                binding.nameText.setText(newValue)
                dialog.dismissAllowingStateLoss()
            }
        }

        ViewClickUtils.setClickListener(binding.titleText) {
            val value = binding.titleText.text.toString()
            val title =
                R.string.text_bank_account
            ModifyWithdrawalAccountDialog.show(
                parentFragmentManager,
                value,
                title,
                "BANK",
                true
            ) { newValue, dialog ->
                binding.titleText.text = newValue
                dialog.dismissAllowingStateLoss()
            }
        }

        ViewClickUtils.setClickListener(binding.priceText) {
            val value = binding.priceText.text.toString()
            val title =
                R.string.text_bank_code
            ModifyWithdrawalAccountDialog.show(
                parentFragmentManager,
                value,
                title,
                "BANK",
                true
            ) { newValue, dialog ->
                binding.priceText.text = newValue
                dialog.dismissAllowingStateLoss()
            }
        }

        ViewClickUtils.setClickListener(binding.footerText) {
            val value = binding.footerText.text.toString()
            val title =
                R.string.text_bank_post_code
            ModifyWithdrawalAccountDialog.show(
                parentFragmentManager,
                value,
                title,
                "BANK",
                true
            ) { newValue, dialog ->
                binding.footerText.text = newValue
                dialog.dismissAllowingStateLoss()
            }
        }

        ViewClickUtils.setClickListener(binding.ruleText) {
            val value = binding.ruleText.text.toString()
            val title =
                R.string.text_bank_city
            ModifyWithdrawalAccountDialog.show(
                parentFragmentManager,
                value,
                title,
                "BANK",
                true
            ) { newValue, dialog ->
                binding.ruleText.text = newValue
                dialog.dismissAllowingStateLoss()
            }
        }

        ViewClickUtils.setClickListener(binding.depositText) {
            val value = binding.depositText.text.toString()
            val title =
                R.string.text_bank_country
            // Country is the only field opened with false as the last argument; every other field
            // passes true.
            ModifyWithdrawalAccountDialog.show(
                parentFragmentManager,
                value,
                title,
                "BANK",
                false
            ) { newValue, dialog ->
                binding.depositText.text = newValue
                dialog.dismissAllowingStateLoss()
            }
        }

        ViewClickUtils.setClickListener(binding.labelText) {
            val value = binding.labelText.text.toString()
            val title =
                R.string.lantaren_text_address
            ModifyWithdrawalAccountDialog.show(
                parentFragmentManager,
                value,
                title,
                "BANK",
                true
            ) { newValue, dialog ->
                binding.labelText.text = newValue
                dialog.dismissAllowingStateLoss()
            }
        }

        // Confirm reads the flag again from the arguments rather than storing it, and takes a
        // snapshot of all nine texts before validating.
        ViewClickUtils.setClickListener(binding.confirmButton) {
            val isFlag =
                arguments?.getBoolean("arg_is_flag", false) ?: false

            val inputBankName = binding.inputField.text.toString()
            val tipText = binding.tipText.text.toString()
            val labelText = binding.labelText.text.toString()
            val footerText = binding.footerText.text.toString()
            val ruleText = binding.ruleText.text.toString()
            val depositText = binding.depositText.text.toString()
            val nameText = binding.nameText.text.toString()
            val titleText = binding.titleText.text.toString()
            val priceText = binding.priceText.text.toString()
            // Together both conditions reject a null amount and an empty or whitespace-only one;
            // e.g. a value of three spaces trims to empty and shows the enter-amount toast.
            if (agencyMemberWithdrawViewModel.withdrawAmount.value?.trim()?.isEmpty() != true &&
                agencyMemberWithdrawViewModel.withdrawAmount.value != null
            ) {
                if (!isFlag) {
                    // Maps each submit key to its view's text: tipText is the account name,
                    // inputField the bank name, nameText the IBAN, titleText the account,
                    // priceText the code, footerText the post code, ruleText the city, labelText
                    // the address and depositText the country.
                    val fieldMap =
                        listOf(
                            "bank.bankAccountName" to tipText,
                            "bank.bankName" to inputBankName,
                            "bank.iban" to nameText,
                            "bank.bankAccount" to titleText,
                            "bank.code" to priceText,
                            "bank.postCode" to footerText,
                            "bank.city" to ruleText,
                            "bank.bankAccountAddress" to labelText,
                            "bank.country" to depositText,
                        )

                    // Stops at the first required key whose value is empty; an empty optional
                    // field passes, and with no channel selected nothing is required.
                    for ((key, value) in fieldMap) {
                        if (isFieldMissing(key) && value.isEmpty()) {
                            AppHelpers.showToast(R.string.text_withdraw_uncomplete_tips)
                            return@setClickListener
                        }
                    }
                } else {
                    // The flag mode requires seven fields regardless of channel; titleText and
                    // priceText may be left empty.
                    if (
                        labelText.isEmpty() || inputBankName.isEmpty() || tipText.isEmpty() ||
                        footerText.isEmpty() || ruleText.isEmpty() || depositText.isEmpty() ||
                        nameText.isEmpty()
                    ) {
                        AppHelpers.showToast(R.string.text_withdraw_uncomplete_tips)
                        return@setClickListener
                    }
                }

                if (isFlag) {
                    // The non-null assertion relies on the outer check having already rejected a
                    // null amount.
                    val withdrawAmount = agencyMemberWithdrawViewModel.withdrawAmount.value!!
                    // Bank's arguments are positional and follow a different order from BankInfo
                    // below, with ruleText before footerText here, so each constructor's parameter
                    // order must be checked before either call is changed.
                    val bank = SettleWayResponse.Bank(
                        titleText,
                        inputBankName,
                        tipText,
                        labelText,
                        nameText,
                        priceText,
                        depositText,
                        ruleText,
                        footerText
                    )
                    val settleRequest = SaveWithdrawWayInfoParams(
                        bank,
                        "SELF_COLLECT",
                        "BANK",
                        null,
                        null
                    )
                    // The flag mode submits directly with no prior check and leaves pendingRequest
                    // untouched.
                    val agencyParams = AgencyWithdrawParams(withdrawAmount, settleRequest)
                    agencyMemberWithdrawViewModel.applyForWithdrawBd(agencyParams)
                } else {
                    val amountStr =
                        agencyMemberWithdrawViewModel.withdrawAmount.value?.trim().orEmpty()
                    // Only checks that the text parses as a number; e.g. 12.5 passes while 12,5
                    // gives null and a toast. The trimmed string, not the parsed number, is what
                    // gets sent.
                    val amountNum = amountStr.toDoubleOrNull()
                    if (amountNum == null) {
                        AppHelpers.showToast(R.string.lantaren_please_enter_the_amount)
                        return@setClickListener
                    }

                    val guildWithdraw = GuildMemberWithdrawParams(
                        amountStr,
                        GuildMemberWithdrawParams.SaveSalarySettleWay(
                            "SELF_COLLECT",
                            "BANK",
                            GuildMemberWithdrawParams.BankInfo(
                                titleText,
                                inputBankName,
                                tipText,
                                labelText,
                                nameText,
                                priceText,
                                depositText,
                                footerText,
                                ruleText
                            )
                        ),
                        null
                    )

                    // The request is stored before the check is requested, so the check-result
                    // observer in loadData can submit the same object.
                    pendingRequest = guildWithdraw
                    agencyMemberWithdrawViewModel.checkGuildMemberWithdraw(guildWithdraw)
                }
            } else {
                AppHelpers.showToast(R.string.lantaren_please_enter_the_amount)
            }
        }
    }

    /**
     * The two leading spaces leave index 0 for the icon span and one space of gap before the text;
     * a null description leaves just the icon.
     */
    private fun setWarningTip(txt: String?) {
        val stateText = "  ${txt ?: ""}"
        val spannable = SpannableString(stateText)

        // Converts 12dp to pixels rounded half up; e.g. density 2.75 gives 33 + 0.5 = 33.5, which
        // truncates to 33 px.
        val size = (12 * requireContext().resources.displayMetrics.density + 0.5f).toInt()

        val imageSpan =
            CenteredImageSpan(requireContext(), R.mipmap.iv_voice_room_warning, size, size)
        // SPAN_INCLUSIVE_EXCLUSIVE over 0 to 1 covers only the first space, so the image replaces
        // it and leaves the fee text untouched.
        spannable.setSpan(
            imageSpan,
            0,
            1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.stateText.text = spannable
    }

    /**
     * Builds the binding by hand, looking up each child view by id and failing fast when any one
     * is absent.
     */
    override fun inflateBinding(inflater: LayoutInflater): VoiceroomFragmentWithdrawSalaryMyselfBankBinding {
        // A null parent with attachToRoot false returns the layout's own root, which must be a
        // ConstraintLayout for the cast at the end.
        val view = inflater.inflate(R.layout.lantaren_fragment_withdraw_salary_myself_bank, null, false)
        // id always holds the id currently being looked up, so after an early exit it names the
        // view that was missing.
        var id = R.id.tv_account
        // Every child view is required; the first one not found is reported by its id
        run missing@{
            // The nullable cast passes a missing view through as null, and return@missing then
            // leaves the run block and falls through to the throw; a view of the wrong type throws
            // ClassCastException instead.
            val tvAccount = ViewBindings.findChildViewById(view, id) as TextView? ?: return@missing
            id = R.id.tv_account_required
            val tvAccountRequired = ViewBindings.findChildViewById(view, id) as TextView? ?: return@missing
            id = R.id.tv_address
            val tvAddress = ViewBindings.findChildViewById(view, id) as TextView? ?: return@missing
            id = R.id.tv_address_required
            val tvAddressRequired = ViewBindings.findChildViewById(view, id) as TextView? ?: return@missing
            id = R.id.tv_bank_name
            // The bank name view is the only one looked up as an EditText.
            val tvBankName = ViewBindings.findChildViewById(view, id) as EditText? ?: return@missing
            id = R.id.tv_bank_name_required
            val tvBankNameRequired = ViewBindings.findChildViewById(view, id) as TextView? ?: return@missing
            id = R.id.tv_city
            val tvCity = ViewBindings.findChildViewById(view, id) as TextView? ?: return@missing
            id = R.id.tv_city_required
            val tvCityRequired = ViewBindings.findChildViewById(view, id) as TextView? ?: return@missing
            id = R.id.tv_code
            val tvCode = ViewBindings.findChildViewById(view, id) as TextView? ?: return@missing
            id = R.id.tv_code_required
            val tvCodeRequired = ViewBindings.findChildViewById(view, id) as TextView? ?: return@missing
            id = R.id.tv_confirm
            // The confirm view is looked up as the custom gradient view type.
            val tvConfirm = ViewBindings.findChildViewById(view, id) as ConfirmSelectorGradientTV? ?: return@missing
            id = R.id.tv_country
            val tvCountry = ViewBindings.findChildViewById(view, id) as TextView? ?: return@missing
            id = R.id.tv_country_required
            val tvCountryRequired = ViewBindings.findChildViewById(view, id) as TextView? ?: return@missing
            id = R.id.tv_full_name
            val tvFullName = ViewBindings.findChildViewById(view, id) as TextView? ?: return@missing
            id = R.id.tv_full_name_required
            val tvFullNameRequired = ViewBindings.findChildViewById(view, id) as TextView? ?: return@missing
            id = R.id.tv_iban
            val tvIban = ViewBindings.findChildViewById(view, id) as TextView? ?: return@missing
            id = R.id.tv_iban_required
            val tvIbanRequired = ViewBindings.findChildViewById(view, id) as TextView? ?: return@missing
            id = R.id.tv_payment_account_tip
            val tvPaymentAccountTip = ViewBindings.findChildViewById(view, id) as TextView? ?: return@missing
            id = R.id.tv_payment_account_tip1
            val tvPaymentAccountTip1 = ViewBindings.findChildViewById(view, id) as TextView? ?: return@missing
            id = R.id.tv_postcode
            val tvPostcode = ViewBindings.findChildViewById(view, id) as TextView? ?: return@missing
            id = R.id.tv_postcode_required
            val tvPostcodeRequired = ViewBindings.findChildViewById(view, id) as TextView? ?: return@missing
            // This non-local return from inflateBinding is reached only when every lookup
            // succeeded; the constructor is positional, so the argument order must match the
            // binding class exactly.
            return VoiceroomFragmentWithdrawSalaryMyselfBankBinding(
                view as ConstraintLayout,
                tvAccount, tvAccountRequired, tvAddress, tvAddressRequired, tvBankName, tvBankNameRequired,
                tvCity, tvCityRequired, tvCode, tvCodeRequired, tvConfirm, tvCountry,
                tvCountryRequired, tvFullName, tvFullNameRequired, tvIban, tvIbanRequired,
                tvPaymentAccountTip, tvPaymentAccountTip1, tvPostcode, tvPostcodeRequired
            )
        }
        // Reports the resource name of the id whose lookup failed, e.g. a name ending in
        // id/tv_city when that view is absent.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
