/*
 * Send-button handler that checks the selected gift, the room and the receivers, then builds a
 * GiftSendBean. The bean either goes to the activity's hit session, which closes the dialog, or is
 * sent through the dialog's view model. Each failed check shows a toast or simply returns. The
 * last pager page is treated as the backpack, and initialPage supplies the gift count for each
 * receiver.
 */
package com.lantaren.ui.dialog.giftDialog

import android.view.View
import app.model.GiftSendBean
import app.lantaren.binding.LantaRenMainBinding
import com.emicaluclator.loancalculations.R
import com.lantaren.ui.viewmodel.LantaRenViewModel
import kotlin.reflect.showToast

class LantaRenGiftDialogInitListener9(private val dialog: LantaRenGiftDialog) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        with(dialog.mBinding as LantaRenMainBinding) {
            if (dialog.isDismissing)
                return@with
            val tabTypes = dialog.tabTypes
            if (tabTypes.isEmpty())
                return@with
            val currentItem = pager.currentItem
            val isBlackPack = currentItem == tabTypes.size - 1
            // Reads the chosen gift from the visible page's fragment, found by the tag "f" plus
            // the page index. A missing fragment, or one that is not a GiftDisplayProvider, counts
            // as no selection.
            dialog.selectedGift = (dialog.childFragmentManager
                .findFragmentByTag("f${currentItem}") as? GiftDisplayProvider)?.giftDisplayVO
            if (dialog.selectedGift == null) {
                R.string.lantaren_text_gift_select_gift_tips.showToast()
                return@with
            }
            val activityViewModel = dialog.activityViewModel as LantaRenViewModel
            val roomInfo = activityViewModel.roomInfo.value ?: return@with
            val chooseMic = dialog.micGiftAdapter.selectedIds.toTypedArray()
            if (chooseMic.isEmpty()) {
                R.string.lantaren_text_gift_select_user_tips.showToast()
                return@with
            }
            val gift = dialog.selectedGift!!
            // Backpack stock must cover every receiver: 3 receivers with a count of 5 need 15, so
            // a stock of 10 is refused.
            if (isBlackPack && chooseMic.size * dialog.initialPage > gift.giftNum) {
                R.string.lantaren_text_insufficient_number_of_gifts.showToast()
                return@with
            }
            val giftRelId = gift.timeGiftRelId
            // Backpack gifts with a timeGiftRelId are sent as TIMEBACKPACK and other backpack
            // gifts as BACKPACK; everything else is sent as GOLD.
            val forceSourceType = if (isBlackPack) {
                if (!giftRelId.isNullOrEmpty()) "TIMEBACKPACK" else "BACKPACK"
            } else "GOLD"
            val giftSendBean = GiftSendBean(
                roomId = "${roomInfo.roomId}",
                receiverIds = chooseMic,
                giftTypeId = "${gift.id}",
                giftNum = dialog.initialPage,
                businessType = "VOICE_ROOM",
                source = forceSourceType,
                timeGiftRelId = giftRelId,
                hitType = gift.hitType,
                giftIcon = gift.giftIcon,
                vipType = gift.vipType,
                vipLevel = gift.vipLevel,
                fromHit = tabTypes.getOrNull(currentItem) == R.string.lantaren_text_lucky_duo
                    || (gift.giftType?.run { trim().equals("TREASURE_GIFT", true) } == true)
            )
            // Hit gifts are stored for the activity and the dialog closes; other gifts clear any
            // pending session before sending.
            if (gift.hitType == true) {
                activityViewModel.giftHitSession.value = giftSendBean
                dialog.dismissAllowingStateLoss()
            } else {
                activityViewModel.giftHitSession.value = null
                dialog.viewModel.sendGift(giftSendBean)
            }
        }
    }

}
