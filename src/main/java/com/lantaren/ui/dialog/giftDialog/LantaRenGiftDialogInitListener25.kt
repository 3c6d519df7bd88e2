package com.lantaren.ui.dialog.giftDialog

import android.view.View
import app.lantaren.binding.LantaRenMainBinding
import com.example.common.utils.ViewUtils.setGone

internal class LantaRenGiftDialogInitListener25(
    private val self: LantaRenGiftDialog,
) : (View) -> Unit {
    override fun invoke(it: View) {
        val binding = self.mBinding as LantaRenMainBinding
        // Rules and winners are shown and main content is hidden. Unlike the main tab, the pool is
        // not switched here.
        binding.clGiftRulesContent.setGone(false)
        binding.clGiftWinnersContent.setGone(false)
        binding.clGiftMainContent.setGone(true)
    }
}
