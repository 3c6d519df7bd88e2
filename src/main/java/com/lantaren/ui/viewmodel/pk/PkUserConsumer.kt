package com.lantaren.ui.viewmodel.pk

import com.net.retrofit.bean.PKUserBean
import velrera.PkStateEvent
import io.reactivex.functions.Consumer
import model.PkState

class PkInfoConsumer(
    val owner: LantaRenPkInfoViewModel,
    val kind: Int,
) : Consumer<Any?> {
    override fun accept(event: Any?) {
        // Kind 0 writes the right user's value, 1 the left user, 2 the right user. Any other
        // kind reads a state event.
        when (kind) {
            0 -> owner.rightValue.value = (event as PKUserBean?)?.value
            1 -> owner.leftUser.value = event as PKUserBean?
            2 -> owner.rightUser.value = event as PKUserBean?
            else -> {
                val state = (event as PkStateEvent.Data?)?.state
                // Only PROGRESS and READY refresh the PK info; any other state or a null event
                // does nothing.
                if (state == PkState.PROGRESS || state == PkState.READY) {
                    owner.updatePkInfo(null)
                }
            }
        }
    }
}
