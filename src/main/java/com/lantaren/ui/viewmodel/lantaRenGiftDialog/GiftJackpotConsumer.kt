/*
 * Routes jackpot events to the gift view model by the kind fixed at construction. Kind 0 publishes
 * a pool update, which may be null, to jackpotPoolUpdate. Any other kind turns a hit into a single
 * RecentWinner and hands it to enqueueRecentWinners.
 */
package com.lantaren.ui.viewmodel.lantaRenGiftDialog

import com.lantaren.bean.msgattachments.LuckyTreasureJackpotHitAttachment
import com.lantaren.bean.msgattachments.LuckyTreasureJackpotPoolUpdateAttachment
import io.reactivex.functions.Consumer
import app.model.RecentWinner

class GiftJackpotConsumer(val viewModel: LantaRenGiftViewModel, val kind: Int) :
    Consumer<Any?> {
    override fun accept(event: Any?) {
        when (kind) {
            0 -> {
                val data =
                    event as LuckyTreasureJackpotPoolUpdateAttachment.LuckyTreasureJackpotPoolUpdateData?
                viewModel.jackpotPoolUpdate.value = data
            }

            else -> {
                // This cast is to a non-null type, so a null event here throws instead of passing
                // through.
                val data = event as LuckyTreasureJackpotHitAttachment.LuckyTreasureJackpotHitData
                // The tier is passed as its string form, or null when the hit has none.
                viewModel.enqueueRecentWinners(
                    listOf(
                        RecentWinner(
                            nickname = data.sendUserNickname,
                            avatar = data.sendUserAvatar,
                            jackpotTier = data.jackpotTier?.toString(),
                            rewardGold = data.rewardGold
                        )
                    )
                )
            }
        }
    }
}
