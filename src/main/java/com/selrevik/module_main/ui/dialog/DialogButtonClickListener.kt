/*
 * Dispatches confirm and close clicks for several dialogs, with kind choosing both the action and
 * the dialog type expected in target. Kinds 0 and 1 pass non-empty input text to the dialog's
 * listener or callback and then dismiss. Kind 3 checks points and opens the redeem page, and every
 * other kind only closes a dialog.
 */
package com.selrevik.module_main.ui.dialog

import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.emicaluclator.loancalculations.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.reflect.AppHelpers
import app.binding2.CodeInputBinding

/**
 * target must be the dialog type that matches kind, or the cast in onClick throws
 * ClassCastException.
 */
class DialogButtonClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val dialog = target as IntroEditDialog
                val binding = dialog.binding as CodeInputBinding
                // With empty input the dialog stays open and no listener is called;
                // IntroEditDialog attaches this listener with kind 0 to its confirm button.
                if (!TextUtils.isEmpty(binding.inputField.text.toString())) {
                    val listener = dialog.listener
                    listener?.onConfirm(binding.inputField.text.toString())
                    dialog.dismiss()
                }
            }
            1 -> {
                val dialog = target as EditNikeDialog
                val binding = dialog.binding as CodeInputBinding
                if (!TextUtils.isEmpty(binding.inputField.text.toString())) {
                    val callback = dialog.callback
                    callback?.nikeChange(binding.inputField.text.toString())
                    dialog.dismiss()
                }
            }
            2 -> {
                (target as PkRankingRuleDialog).dismissAllowingStateLoss()
            }
            3 -> {
                val dlg = target as RedeemBuyGoodsDialog
                val points = dlg.mallBean?.goldRequiredPoint?.toLongOrNull()
                // Stops the redeem when coinPrice is below the required points: coinPrice 50
                // against goldRequiredPoint "80" shows the toast and returns. A null bean, a
                // missing or non-numeric requirement, or a null coinPrice skips the check.
                if (points != null && dlg.coinPrice != null && dlg.coinPrice!! < points) {
                    AppHelpers.showToast(R.string.mod_mine_redeem_points_insufficient)
                    return
                }
                val bean = dlg.mallBean
                val price = dlg.skuAdapter.selectedPrice
                ARouter.getInstance()
                // The bean and the price selected in the SKU adapter go to the redeem page as
                // serializable extras.
                ARouter.getInstance().build("/module_mine/activity/redeem")
                    .withSerializable("mallBean", bean)
                    .withSerializable("selectedPrice", price)
                    .navigation()
            }
            4 -> {
                (target as SelectGiftDialog).dismissAllowingStateLoss()
            }
            // The sheet is closed through the BottomSheetDialog it holds.
            5 -> {
                ((target as TradeOptionsBottomSheet).dialog as BottomSheetDialog).dismiss()
            }
            else -> {
                (target as UserInfoGiftSupportersDialog).dismissAllowingStateLoss()
            }
        }
    }
}
