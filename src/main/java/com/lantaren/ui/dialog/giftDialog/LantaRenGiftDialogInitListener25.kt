package com.lantaren.ui.dialog.giftDialog

import android.view.View
import app.lantaren.binding.LantaRenMainBinding
import com.example.common.utils.ViewUtils.setGone

internal class LantaRenGiftDialogInitListener25(
    private val self: LantaRenGiftDialog,
) : (View) -> Unit {
    override fun invoke(it: View) {
        val binding = self.mBinding as LantaRenMainBinding
        // Back to the gifts: the rules and winners hide and the gifts show. Unlike the winners tap,
        // the pool is not switched here.
        binding.clGiftRulesContent.setGone(false)
        binding.clGiftWinnersContent.setGone(false)
        binding.clGiftMainContent.setGone(true)
    }
}
