package com.lantaren.ui.dialog.giftDialog

import android.view.View
import app.lantaren.binding.LantaRenMainBinding
import com.example.common.utils.ViewUtils.setGone

internal class LantaRenGiftDialogInitListener24(
    private val self: LantaRenGiftDialog,
) : (View) -> Unit {
    override fun invoke(it: View) {
        val binding = self.mBinding as LantaRenMainBinding
        // Rules and main content stay shown and winners are hidden before the pool switch is
        // applied.
        binding.clGiftRulesContent.setGone(false)
        binding.clGiftMainContent.setGone(false)
        binding.clGiftWinnersContent.setGone(true)
        self.switchPool(true, true)
    }
}
