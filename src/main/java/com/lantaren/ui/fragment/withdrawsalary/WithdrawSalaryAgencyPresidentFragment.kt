/*
 * Runs the guild master's salary withdrawal screen, built from three view models shared with the
 * host activity. initViews fills the header from withdrawSalaryVm.settleWay and the extra income
 * text from agencyMemberVm.extraIncome. initListeners shows the minimum amount from crystalVm's
 * config, copies the master's user ID and sends the typed amount through
 * agencyMemberVm.applyForWithdraw. loadData watches withdrawInfoResult and either opens the routed
 * confirmation dialog or shows a toast. inflateBinding checks that every required child view
 * exists before it builds the binding by hand.
 */
package com.lantaren.ui.fragment.withdrawsalary

import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.copyToClipboard
import com.example.common.utils.getStringRes
import com.example.common.utils.loadRoundedImage
import com.example.common.utils.ViewUtils.setGone as setVisible
import com.example.common.view.videoPhotoView.setDebouncedClick
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV
import com.lantaren.base.BaseFragment
import com.lantaren.ui.dialog.ClickDispatcher
import com.lantaren.ui.viewmodel.LantaRenCrystalFragmentViewModel
import com.lantaren.ui.viewmodel.WithdrawSalaryViewModel
import com.lantaren.ui.viewmodel.agency.AgencyMemberWithdrawVM
import databinding.FragmentWithdrawAgencyPresidentBinding
import inputfilter.DecimalDigitsInputFilter
import java.util.Locale
import kotlin.reflect.AppHelpers
import calratro.AgencyWithdrawParams
import calratro.SaveWithdrawWayInfoParams
import androidx.viewbinding.ViewBindings

/**
 * 公会长提现
 */
class WithdrawSalaryAgencyPresidentFragment : BaseFragment<FragmentWithdrawAgencyPresidentBinding>() {
    /**
     * activityViewModels scopes these view models to the activity, so their LiveData outlives this
     * fragment and is shared with other fragments in that activity.
     */
    private val withdrawSalaryVm by activityViewModels<WithdrawSalaryViewModel>()
    val agencyMemberVm by activityViewModels<AgencyMemberWithdrawVM>()
    private val crystalVm by activityViewModels<LantaRenCrystalFragmentViewModel>()

    /**
     * A null result is ignored; any non-null result leads to exactly one of the two branches.
     */
    override fun loadData() {
        agencyMemberVm.withdrawInfoResult.observe(this) {
            if (it != null) {
                // Before showing, the router path is checked as a child fragment tag, so repeated
                // code-200 emissions do not stack a second confirmation dialog while one is still
                // added.
                if (it.code == 200) {
                    // 跳转提现确认弹窗
                    if (childFragmentManager.findFragmentByTag("/module_lantaren/dialog/withdraw_confirm_dialog")
                            ?.isAdded != true
                    ) {
                        (AppRouter.load(
                            "/module_lantaren/dialog/withdraw_confirm_dialog",
                            "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                        ) as DialogFragment).apply {
                            show(childFragmentManager, "/module_lantaren/dialog/withdraw_confirm_dialog")
                        }
                    }

                } else {
                    // Any code other than 200 shows the server's msg as a toast.
                    AppHelpers.showToast(it.msg)
                }
            }
        }
    }


    /**
     * The input filter is set before the observers, so every amount the user types is already
     * limited to two decimal places.
     */
    override fun initViews() {
        // 限制小数点后两位
        binding.input.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(10, 2))
        // Each emission rewrites the whole header, and a null settleWay passes nulls through to
        // every setter.
        withdrawSalaryVm.settleWay.observe(this) {
            // The flag is false only when settleWay and its confirmButtonStatus are both non-null
            // and the status is not "ENABLE"; a null value or a null status gives true.
            binding.amountText.setVisible(
                !(it != null
                        && it.confirmButtonStatus != null
                        && it.confirmButtonStatus != "ENABLE")
            )

            binding.amountText.setText(it?.tips)
            binding.avatar.loadRoundedImage(it?.guildMasterVO?.guildMasterAvatar, 6f)
            binding.titleText.setText(it?.guildMasterVO?.guildMasterNickname)
            // A fixed locale keeps the ID text formatted the same way whatever the device locale
            // is.
            binding.tipText.setText(
                String.format(
                    Locale.CHINA,
                    getStringRes(R.string.text_id_format),
                    it?.guildMasterVO?.guildMasterUserId
                )
            )
            binding.guildNameText.setText(
                R.string.lantaren_text_guild_master
            )
        }
        // The observed value is passed to setText without any formatting.
        agencyMemberVm.extraIncome.observe(this) {
            binding.idText.setText(it)
        }
    }

    override fun initListeners() {
        //设置提现金额最小值
        crystalVm.configValueMap.observe(this) { configValueMap ->
            binding.statusText.setText(
                resources.getString(
                    R.string.text_minimum_withdraw_amount,
                    configValueMap.guildWithdrawAmount
                )
            )
        }

        // ClickDispatcher gets this fragment and the argument 10.
        binding.nameText.setOnClickListener(ClickDispatcher(this, 10))
        binding.badgeIcon.setDebouncedClick {
            // Nothing is copied unless settleWay, guildMasterVO and the user ID are all non-null.
            withdrawSalaryVm.settleWay.value?.guildMasterVO?.guildMasterUserId?.let {
                it.copyToClipboard()
            }
        }

        binding.confirmButton.setDebouncedClick {

            // Only the trimmed text is checked for emptiness, but the raw text is what gets
            // submitted. For example, "   " shows the enter-amount toast, while " 5.20" is sent as
            // " 5.20". The collect type is always "GUILD_MASTER_COLLECT", and the other way fields
            // are null.
            if (binding.input.text.toString().trim().isEmpty()) {
                AppHelpers.showToast(R.string.lantaren_please_enter_the_amount)
            } else {
                // 提交提现申请
                agencyMemberVm.applyForWithdraw(
                    AgencyWithdrawParams(
                        binding.input.text.toString(), SaveWithdrawWayInfoParams(
                            null, "GUILD_MASTER_COLLECT", null, null, null
                        )
                    )
                )
            }

        }
    }

    /**
     * The layout is inflated without a parent and is not attached, so the fragment has to add the
     * root itself.
     */
    override fun inflateBinding(inflater: LayoutInflater): FragmentWithdrawAgencyPresidentBinding {
        val view = inflater.inflate(R.layout.lantaren_fragment_withdraw_agency_president, null, false)

        // Every child view is required; the first missing one is reported by its resource name
        fun requireChild(id: Int): View {
            // This searches the inflated hierarchy by ID and returns null when the ID is not
            // there, which requireChild turns into the exception.
            val child: View? = ViewBindings.findChildViewById(view, id)
            return child ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )
        }

        // Results that are not stored exist only to make inflation fail early if the layout loses
        // one of these views.
        requireChild(R.id.cl_withdraw_amount) as ConstraintLayout
        val salaryAmount = requireChild(R.id.et_salary_amount) as EditText
        val guildMasterAvatar =
            requireChild(R.id.img_voice_room_collected_by_the_president_of_the_guild_avatar) as ImageView
        val guildMasterCopy =
            requireChild(R.id.img_voice_room_collected_by_the_president_of_the_guild_copy) as ImageView
        requireChild(R.id.iv_user_info_agency) as ImageView
        val allBalance = requireChild(R.id.tv_all_balance) as TextView
        requireChild(R.id.tv_amount_title) as TextView
        requireChild(R.id.tv_automatically_transfer_gold_coins) as TextView
        val goldNumber = requireChild(R.id.tv_automatically_transfer_gold_number) as TextView
        val confirm = requireChild(R.id.tv_confirm) as ConfirmSelectorGradientTV
        val paymentAccountTip = requireChild(R.id.tv_payment_account_tip) as TextView
        val extractionRules = requireChild(R.id.tv_salary_extraction_rules) as TextView
        val guildMaster =
            requireChild(R.id.tv_voice_room_collected_by_the_president_of_the_guild) as MarqueeTextView
        val guildMasterId =
            requireChild(R.id.tv_voice_room_collected_by_the_president_of_the_guild_id) as TextView
        val guildMasterName =
            requireChild(R.id.tv_voice_room_collected_by_the_president_of_the_guild_name) as MarqueeTextView
        val goldCoinsView = requireChild(R.id.view_automatically_transfer_gold_coins)
        val guildMasterView = requireChild(R.id.view_voice_room_collected_by_the_president_of_the_guild)
        requireChild(R.id.lantarenConstraintlayout) as ConstraintLayout
        val lantarenView11 = requireChild(R.id.lantarenView11)

        // The constructor arguments are positional, so their order must match the binding's
        // constructor exactly; the root must be a ConstraintLayout or the cast throws.
        return FragmentWithdrawAgencyPresidentBinding(
            view as ConstraintLayout,
            salaryAmount, guildMasterAvatar, guildMasterCopy, allBalance, goldNumber, confirm,
            paymentAccountTip, extractionRules, guildMaster, guildMasterId, guildMasterName,
            goldCoinsView, guildMasterView, lantarenView11
        )
    }
}
