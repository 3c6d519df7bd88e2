/*
 * Handles checked-radio changes for four different screens, chosen by kind: 0 is a
 * LantaRenRankingDialogFragment, 1 a ChatSendGiftDialogFragment, 2 a LantaRenGiftDialog, and
 * anything else a SelectSexActivity. target is cast to that type on every change, so a mismatched
 * pair throws ClassCastException. Each branch turns the checked id into state on the target and
 * then updates that target's views.
 */
package com.lantaren.ui.dialog

import android.view.View
import android.widget.RadioGroup
import com.emicaluclator.loancalculations.R
import com.example.common.utils.SystemConfigManager
import com.example.common.utils.loadDefaultCircleImage
import com.example.module_net.response.WelcomeSplashBean
import com.lantaren.ui.dialog.charGiftDialog.ChatSendGiftDialogFragment
import com.lantaren.ui.dialog.giftDialog.LantaRenGiftDialog
import com.lantaren.ui.viewmodel.LantaRenRankingViewModel
import com.selrevik.module_login.ui.activity.SelectSexActivity
import app.device.PreferenceStore as DBUtils

class RadioCheckedListener(
    val target: Any,
    val kind: Int
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (kind) {
            // Daily and weekly switch the statistic type, restart the countdown from the matching
            // field of rankCountDown (null when the LiveData holds no value) and show
            // contentLayout. Total starts no countdown and hides contentLayout.
            0 -> with(target as LantaRenRankingDialogFragment) {
                when (checkedId) {
                    R.id.rb_daily -> {
                        switchStatisticType(LantaRenRankingViewModel.RankingStatisticType.DAY)
                        startCountDown(rankingViewModel.rankCountDown.value?.day)
                        binding.contentLayout.visibility = View.VISIBLE
                    }

                    R.id.rb_weekly -> {
                        switchStatisticType(LantaRenRankingViewModel.RankingStatisticType.WEEK)
                        startCountDown(rankingViewModel.rankCountDown.value?.week)
                        binding.contentLayout.visibility = View.VISIBLE
                    }

                    R.id.rb_total -> {
                        switchStatisticType(LantaRenRankingViewModel.RankingStatisticType.TOTAL)
                        binding.contentLayout.visibility = View.GONE
                    }
                }
            }

            // Each preset button sets giftCount to a fixed amount; for example, the
            // radio_dialog_gift_num_77 button gives 77. An id not in the list keeps the previous
            // count.
            1 -> with(target as ChatSendGiftDialogFragment) {
                when (checkedId) {
                    R.id.radio_dialog_gift_num_1 -> giftCount = 1
                    R.id.radio_dialog_gift_num_7 -> giftCount = 10
                    R.id.radio_dialog_gift_num_77 -> giftCount = 77
                    R.id.radio_dialog_gift_num_177 -> giftCount = 99
                    R.id.radio_dialog_gift_num_777 -> giftCount = 188
                    R.id.radio_dialog_gift_num_1177 -> giftCount = 777
                    R.id.radio_dialog_gift_num_1314 -> giftCount = 1314
                }
                // These lines run for any checked id, so an unlisted id still shows the old count
                // and hides topPanel.
                binding.rankText.text = giftCount.toString()
                binding.rankText.isSelected = false
                binding.topPanel.visibility = View.GONE
            }

            // Uses the same preset table as kind 1, but the amount goes into initialPage, is shown
            // in subtitleText, and giftLayout is hidden.
            2 -> with(target as LantaRenGiftDialog) {
                when (checkedId) {
                    R.id.radio_dialog_gift_num_1 -> initialPage = 1
                    R.id.radio_dialog_gift_num_7 -> initialPage = 10
                    R.id.radio_dialog_gift_num_77 -> initialPage = 77
                    R.id.radio_dialog_gift_num_177 -> initialPage = 99
                    R.id.radio_dialog_gift_num_777 -> initialPage = 188
                    R.id.radio_dialog_gift_num_1177 -> initialPage = 777
                    R.id.radio_dialog_gift_num_1314 -> initialPage = 1314
                }
                binding.subtitleText.text = initialPage.toString()
                binding.subtitleText.isSelected = false
                binding.giftLayout.visibility = View.GONE
            }

            else -> with(target as SelectSexActivity) {
                // An unlisted id changes neither gender nor the avatar.
                when (checkedId) {
                    R.id.rbMan -> {
                        gender = "M"
                        // The avatar falls back in this order: a non-empty avatarPath, then a
                        // non-empty avatarUrl, then maleAvatar from the in-memory welcomeSplash.
                        // If welcomeSplash is null, the WelcomeSplashBean stored under
                        // "SystemConfigAvatar" is used. With avatarPath "" and avatarUrl set,
                        // avatarUrl wins.
                        val avatar =
                            avatarPath.takeIf { it.isNotEmpty() }
                                ?: avatarUrl.takeIf { it.isNotEmpty() }
                                ?: (SystemConfigManager.welcomeSplash ?: DBUtils.get(
                                    WelcomeSplashBean::class.java,
                                    "SystemConfigAvatar"
                                ))?.maleAvatar
                        // avatar is null when both paths are empty and neither config source is
                        // present, and it is still passed to loadDefaultCircleImage.
                        loadDefaultCircleImage(binding.imageFirst, avatar)
                    }

                    R.id.rbWoman -> {
                        gender = "F"
                        // Uses the same chain as the male branch, ending at femaleAvatar instead.
                        val avatar =
                            avatarPath.takeIf { it.isNotEmpty() }
                                ?: avatarUrl.takeIf { it.isNotEmpty() }
                                ?: (SystemConfigManager.welcomeSplash ?: DBUtils.get(
                                    WelcomeSplashBean::class.java,
                                    "SystemConfigAvatar"
                                ))?.femaleAvatar
                        loadDefaultCircleImage(binding.imageFirst, avatar)
                    }
                }
            }
        }
    }

}
