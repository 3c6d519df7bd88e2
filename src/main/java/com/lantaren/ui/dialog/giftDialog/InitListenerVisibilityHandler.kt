/*
 * Applies a Boolean visibility update to the gift dialog. Nothing happens while the dialog is
 * dismissing. A true update while restrictedVisible is false dismisses the dialog. Otherwise the
 * value is stored, the normal tab's gift list is refreshed, and a false value removes both lucky
 * tabs.
 */
package com.lantaren.ui.dialog.giftDialog

import com.emicaluclator.loancalculations.R

internal class InitListenerVisibilityHandler(private val dialog: LantaRenGiftDialog) : (Any?) -> Unit {
    override fun invoke(visible: Any?) {
        visible as Boolean
        when {
            dialog.isDismissing -> {}
            visible && !dialog.restrictedVisible -> dialog.dismissAllowingStateLoss()
            else -> {
                dialog.restrictedVisible = visible
                val normalGiftPosition = dialog.tabTypes.indexOf(R.string.lantaren_text_normal)
                if (normalGiftPosition >= 0) {
                    // Only the first entry with giftType "1" goes to the normal tab. A null list
                    // or no match leaves the tab unchanged.
                    dialog.viewModel.giftList.value?.find { it.giftType == "1" }?.apply {
                        dialog.setGiftList(normalGiftPosition, this)
                    }
                }
                if (!visible) {
                    dialog.removeGiftTab(R.string.lantaren_text_lucky_duo)
                    dialog.removeGiftTab(R.string.lantaren_text_lucky)
                }
            }
        }
    }
}
