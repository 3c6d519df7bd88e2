/*
 * Routes gift-related room messages to callbacks of a LantaRenGiftService, with the kind fixed at
 * construction: 0 for sent gifts, 1 for gift hit effects, 2 for jackpot effects and any other kind
 * for received gifts.
 */
package com.lantaren.services

import velrera.BaseAttachment
import attachment.GiftHitEffectMessage as GiftHitEffectAttachment
import attachment.LuckyTreasureGiftHitEffectMessage as JackpotEffectAttachment
import com.example.common.utils.RestrictedContentVisibility
import com.lantaren.utils.GiftVisibilityFilter
import io.reactivex.functions.Consumer
import app.model.GiftHitEffectBean

class RoomEventConsumer(
    @JvmField val owner: LantaRenGiftService,
    @JvmField val kind: Int,
) : Consumer<Any?> {

    override fun accept(data: Any?) {
        when (kind) {
            0 -> {
                (data as BaseAttachment<*>?)?.let {
                    // A gift is emitted only when shouldFilter returns true.
                    if (GiftVisibilityFilter.shouldFilter(it)) {
                        owner.giftSentCallBack.emit(it)
                    }
                }
            }

            1 -> {
                ((data as GiftHitEffectAttachment).payload() as GiftHitEffectBean?)?.let {
                    owner.roomCallBack.emit(it)
                }
            }

            2 -> {
                (data as JackpotEffectAttachment).let {
                    // Jackpot effects are forwarded only while isRestricted is true and are
                    // dropped otherwise.
                    if (RestrictedContentVisibility.isRestricted) {
                        (it.payload() as GiftHitEffectBean?)?.let { giftData ->
                            owner.jackpotCallBack.emit(giftData)
                        }
                    }
                }
            }

            else -> {
                (data as BaseAttachment<*>).let {
                    // The cast is non-null, so null data throws here, unlike kind 0.
                    owner.giftReceivedCallBack.emit(it)
                }
            }
        }
    }
}
