/*
 * Maps an integer code to one click action on the owner object, so a single listener class serves
 * many dialogs, fragments, a view and an activity. onClick casts owner to the class its code
 * expects, so a mismatched owner throws ClassCastException. Codes 0 to 28 are listed, and any
 * other code runs the last branch. The actions dismiss dialogs, toggle or clear inputs, copy an
 * amount from a view model into an input, advance a gift combo, route to wall screens with a user
 * id, or finish the host activity.
 */
package com.lantaren.ui.dialog

import android.os.SystemClock
import android.view.View
import androidx.fragment.app.DialogFragment
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.AppUtils as CommonUtils
import com.example.common.utils.EnterLantaRenUtils
import com.lantaren.ui.fragment.chat.LantaRenChatMsgDialog
import com.lantaren.ui.fragment.withdrawsalary.BdWithdrawSalaryMyselfFragment
import com.lantaren.ui.fragment.withdrawsalary.WithdrawSalaryAgencyPresidentFragment
import com.lantaren.ui.fragment.withdrawsalary.WithdrawSalaryAutoConvertGoldFragment
import com.lantaren.ui.fragment.withdrawsalary.WithdrawSalaryMerchantUserFragment
import com.lantaren.ui.fragment.withdrawsalary.WithdrawSalaryMyselfFragment
import com.lantaren.widgets.combo_hit_gift.ComboHitSendGiftView
import com.selrevik.module_login.ui.activity.PasswordLoginActivity
import com.selrevik.module_login.ui.dialog.ActivityPopupDialog
import com.selrevik.module_login.ui.dialog.LoginBannerDialog
import com.selrevik.module_login.ui.fragment.SignTaskDialogFragment
import com.selrevik.module_main.ui.fragment.otherUserInfo.UserInfoGiftFragment
import com.selrevik.module_main.ui.fragment.otherUserInfo.UserInfoHeadWearFragment
import com.selrevik.module_main.ui.fragment.otherUserInfo.UserInfoHonorFragment
import com.selrevik.module_main.ui.fragment.otherUserInfo.UserInfoMedalsFragment
import com.selrevik.module_main.ui.fragment.otherUserInfo.UserInfoMessageFragment
import com.selrevik.module_main.ui.fragment.otherUserInfo.UserInfoTitleFragment
import com.selrevik.module_main.ui.fragment.otherUserInfo.UserInfoVehicleFragment
import com.selrevik.module_main.ui.fragment.resourcePreview.PreviewAvatarFrameFragment
import com.selrevik.module_main.ui.fragment.resourcePreview.PreviewBubbleFragment
import com.selrevik.module_main.ui.fragment.resourcePreview.PreviewEntryBannerFragment
import com.selrevik.module_main.ui.fragment.resourcePreview.PreviewHomepageAnimFragment
import java.math.BigDecimal

/**
 * Click listener shared by several screens: [type] selects the action, which runs on [owner].
 */
class ClickDispatcher(@JvmField val owner: Any?, @JvmField val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> (owner as ReportDialog).dismissAllowingStateLoss()
            // Flips the avatar image's selected state, so two clicks return it to where it
            // started.
            1 -> (owner as LantaRenChatInputDialog).let { it.binding.avatarImage.isSelected = !it.binding.avatarImage.isSelected }
            2 -> (owner as LantaRenEditNoticeDialog).dismiss()
            3 -> (owner as LantaRenInviteRulesDialog).dismiss()
            4 -> (owner as LantaRenMoreUserDialog).dismiss()
            5 -> (owner as LantaRenNoticeDialog).dismiss()
            // Clears the password input without closing the dialog.
            6 -> (owner as LantaRenPasswordDialog).let { it.binding.input.setText("") }
            7 -> (owner as LantaRenSetNoticeDialog).dismiss()
            8 -> (owner as LantaRenChatMsgDialog).dismissAllowingStateLoss()
            // Fills the input with the withdrawable balance cut to a whole number, so 1234.56
            // becomes 1234; a null wallet info or balance writes nothing.
            9 -> (owner as BdWithdrawSalaryMyselfFragment).let { f -> f.bdDataViewModel.walletInfo.value?.withdrawBalance?.let { b -> f.binding.inputField.setText(b.toDouble().toInt().toString()) } }
            10 -> (owner as WithdrawSalaryAgencyPresidentFragment).let { val incomeText: String? = it.agencyMemberVm.extraIncome.value
                // Writes the extra income only when it is a non-empty string, and the branches
                // below follow the same rule. BigDecimal keeps the scale, so "88.80" is written
                // back as "88.80", while text that is not a number throws NumberFormatException.
                if (incomeText != null && incomeText.isNotEmpty()
                ) it.binding.amountText.setText(BigDecimal(it.agencyMemberVm.extraIncome.value).toString()) }
            11 -> (owner as WithdrawSalaryAutoConvertGoldFragment).let { f -> val incomeText: String? = f.agencyMemberWithdrawVm.extraIncome.value
                val showAll = incomeText != null && incomeText.isNotEmpty()
                if (showAll) { f.binding.amountInput.setText(BigDecimal(f.agencyMemberWithdrawVm.extraIncome.value).toString()) } }
            12 -> (owner as WithdrawSalaryMerchantUserFragment).let {
                val incomeText: String? = it.agencyViewModel.extraIncome.value
                if (incomeText != null && incomeText.isNotEmpty()
                ) it.binding.salaryAmountInput.setText(BigDecimal(it.agencyViewModel.extraIncome.value).toString())}
            13 -> (owner as WithdrawSalaryMyselfFragment).let { f -> val incomeText: String? = f.agencyMemberWithdrawViewModel.extraIncome.value
                val showAll = incomeText != null && incomeText.isNotEmpty()
                if (showAll) { f.binding.inputField.setText(BigDecimal(f.agencyMemberWithdrawViewModel.extraIncome.value).toString()) } }
            // Runs only while a combo id is set; a null id makes the click do nothing.
            14 -> (owner as ComboHitSendGiftView).let { sys ->
                if (sys.currentComboId != null) {
                    // Restarts the combo timer from the current uptime, which is unaffected by
                    // wall clock changes.
                    val now = SystemClock.uptimeMillis()
                    sys.comboTimer.startTime = now
                    // A timer that has already finished is marked paused rather than restarted.
                    if (sys.comboTimer.finished) {
                        sys.comboTimer.paused = true
                    }
                    // The reset is rescheduled only when the level cannon is not active and either
                    // no hits are counted yet or the combo is running.
                    if (!sys.levelCannonActive && (sys.hitCount == 0 || sys.comboActive)) {
                        // Clearing every pending message first leaves a single reset pending, so
                        // each qualifying click pushes the reset to 4000 ms after that click.
                        sys.comboHandler.removeCallbacksAndMessages(null)
                        sys.comboHandler.sendEmptyMessageDelayed(sys.comboHandler.msgReset, 4000L)
                    }
                    sys.currentView?.stepToFrame(0, true)
                    // Increments the combo count, then reports the combo id to the listener when
                    // one is set.
                    sys.comboCount++
                    sys.currentComboId?.let { sys.listener?.onComboUpdate(it) }
                }
            }
            15 -> (owner as PasswordLoginActivity).finish()
            // Cancels the automatic close before dismissing, so no timed close is left pending for
            // the popup.
            16 -> (owner as ActivityPopupDialog).let { it.cancelAutoClose();it.dismissPopup() }
            17 -> (owner as LoginBannerDialog).dismissAllowingStateLoss()
            18 -> (owner as SignTaskDialogFragment).let { it.loginViewModel.removeSelectBannerTab() }
            // Opens the gift wall with the user id; when the id is null the click does nothing,
            // and the same holds for the other wall routes below.
            19 -> (owner as UserInfoGiftFragment).let { f -> f.viewModel.value.userId.value?.let { AppRouter.navigateWithString("/module_main/activity/gift_wall", "userId", it) }}
            20 -> (owner as UserInfoHeadWearFragment).let { f -> f.viewModel.value.userId.value?.let { AppRouter.navigateWithString("/module_main/activity/head_wear_wall", "userId", it) }}
            // Loads the supporters dialog for the user and shows it in this fragment's child
            // fragment manager through showDialogSafely, under a fixed tag.
            21 -> (owner as UserInfoHonorFragment).let { it.userInfoViewModel.value.userId.value?.let { uid ->
                val fragmentB = AppRouter.loadWithString("/module_main/dialog/otherUserIfoSupporters", "userId", uid,
                    "null cannot be cast to non-null type androidx.fragment.app.DialogFragment") as DialogFragment
                CommonUtils.showDialogSafely(fragmentB, it.childFragmentManager, "UserInfoGiftSupportersDialog")
            }}
            22 -> (owner as UserInfoMedalsFragment).let { f -> f.viewModel.value.userId.value?.let { AppRouter.navigateWithString("/module_main/activity/medal_wall", "userId", it) }}
            23 -> (owner as UserInfoMessageFragment).let {
            val carinfo = it.userInfoViewModel.value.carInfo.value
            // Enters the room only when car info exists and inRoom is exactly true; a null inRoom
            // counts as not in a room.
            if (carinfo != null && carinfo.inRoom == true) {
                EnterLantaRenUtils.checkLantaRenState(it.parentFragmentManager, carinfo.roomId ?: "", "")
            }
        }
            24 -> (owner as UserInfoTitleFragment).let { f -> f.viewModel.value.userId.value?.let { AppRouter.navigateWithString("/module_main/activity/nameplate_wall", "userId", it) }}
            25 -> (owner as UserInfoVehicleFragment).let { f -> f.viewModel.value.userId.value?.let { AppRouter.navigateWithString("/module_main/activity/mount_wall", "userId", it) }}
            // Finishes the host activity, and a fragment with no activity makes the click do
            // nothing, as in the branches after this one.
            26 -> (owner as PreviewAvatarFrameFragment).let { it.activity?.finish() }
            27 -> (owner as PreviewBubbleFragment).let { it.activity?.finish() }
            28 -> (owner as PreviewEntryBannerFragment).let { it.activity?.finish() }
            else -> (owner as PreviewHomepageAnimFragment).let { it.activity?.finish() }
        }
    }
}
