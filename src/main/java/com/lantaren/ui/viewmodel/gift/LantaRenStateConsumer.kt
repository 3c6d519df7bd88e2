package com.lantaren.ui.viewmodel.gift

import com.lantaren.bean.RoomState
import io.reactivex.functions.Consumer
import lantaren.binding.BoundServiceBase

/**
 * Type and owner must agree: 0 needs a LantaRenSeatViewModel and anything else a
 * LantaRenGiftViewModel2, or the cast throws.
 */
class LantaRenStateConsumer(private val owner: BoundServiceBase, val type: Int) : Consumer<Any?> {
    override fun accept(t: Any?) {
        val state = t as RoomState
        when (type) {
            0 -> {
                (owner as LantaRenSeatViewModel).isMicOn.value = state.canInvite()
            }
            else -> {
                (owner as LantaRenGiftViewModel2).canSend.value = state.canInvite()

            }
        }
    }
}
