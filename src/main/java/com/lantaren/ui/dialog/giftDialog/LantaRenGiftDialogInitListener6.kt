/*
 * Shows wealth-level info in the gift dialog: the level icon, a progress bar and a tip in which
 * the first occurrence of the needed points is highlighted. When nextLevelNeedPoint is not
 * positive, it also counts repeats in selectedTabType and asks the view model to reload.
 */
package com.lantaren.ui.dialog.giftDialog

import app.model.LevelInfoResponse
import app.lantaren.binding.LantaRenMainBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.SpanTextBuilder
import com.example.common.utils.SpanUtil
import com.example.common.utils.getStringRes
import com.example.common.utils.loadImage
import com.lantaren.utils.getResourceColor

class LantaRenGiftDialogInitListener6(private val dialog: LantaRenGiftDialog) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        val t = it as LevelInfoResponse
        val binding = dialog.mBinding as LantaRenMainBinding
        val next = t.nextLevelNeedPoint
        if (next <= 0) {    //说明达到满级了
            // Starting from 0, the values 0 to 3 each trigger a reload, so at most four reloads
            // happen in a row; a positive point value resets the count to 0.
            if (dialog.selectedTabType <= 3) {
                dialog.viewModel.retryLoad()
            }
            dialog.selectedTabType++
        } else {
            dialog.selectedTabType = 0
        }
        binding.levelIcon.loadImage(t.curLevelIcon)
        // A fraction such as 0.37 becomes 37, and a null progress gives 0.
        binding.giftProgress.progress = (t.progress?.times(100))?.toInt() ?: 0
        val spanBuilder = SpanTextBuilder()
        spanBuilder.text.append(
            String.format(
                getStringRes(R.string.lantaren_text_gift_wealth_level_format),
                next, t.nextLevel
            )
        )
        spanBuilder.highlight(
            "$next",
            getResourceColor(R.color.color_voice_fdcb0a, binding.tvDialogGiftLevelTip.context),
            true,
            SpanUtil.Which.FIRST
        )
        spanBuilder.into(binding.tvDialogGiftLevelTip)
    }
}
