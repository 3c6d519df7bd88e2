package com.lantaren.ui.dialog.giftDialog

import android.view.View
import app.lantaren.binding.LantaRenMainBinding
import com.example.common.utils.ViewUtils.setGone

internal class LantaRenGiftDialogInitListener24(
    private val self: LantaRenGiftDialog,
) : (View) -> Unit {
    override fun invoke(it: View) {
        val binding = self.mBinding as LantaRenMainBinding
        // The winners show in place of the rules and the gifts (setGone(true) shows a view), on the
        // jackpot pool.
        binding.clGiftRulesContent.setGone(false)
        binding.clGiftMainContent.setGone(false)
        binding.clGiftWinnersContent.setGone(true)
        self.switchPool(true, true)
    }
}
