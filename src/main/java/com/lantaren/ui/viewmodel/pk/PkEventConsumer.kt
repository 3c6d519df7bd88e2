/*
 * Routes events from several PK streams into PkViewModel's LiveData. The constructor index picks
 * the cast and the target: 0 handles state events, 1 and 2 the left and right user lists, 3
 * progress, 4 a Long passed to updateProgress, and any other index sets isLoading.
 */
package com.lantaren.ui.viewmodel.pk

import com.net.retrofit.bean.PkProgressBean
import com.net.retrofit.bean.PKUserBean
import io.reactivex.functions.Consumer
import velrera.PkStateEvent
import model.PkState

class PkEventConsumer(
    private val owner: PkViewModel,
    private val index: Int
) : Consumer<Any?> {
    // the index tells which PK stream this consumer handles
    override fun accept(event: Any?) {
        when (index) {
            0 -> {
                owner.pkName.value = (event as PkStateEvent.Data?)?.state ?: ""
                event?.state.apply {
                    // Entering READY or PROGRESS clears both user lists and resets progress to an
                    // empty PkProgressBean, so a new round starts blank.
                    if (this == PkState.PROGRESS || this == PkState.READY) {
                        owner.leftUsers.value = null
                        owner.rightUsers.value = null
                        owner.progress.value = PkProgressBean()
                    }
                }
                event?.state?.apply {
                    if (this == PkState.PROGRESS) {
                        // Stores the wall-clock time in milliseconds at which the PROGRESS state
                        // arrived.
                        owner.pkTimeLeft.value = System.currentTimeMillis()
                    }
                }
            }
            1 -> owner.leftUsers.value = event as List<PKUserBean>?
            2 -> owner.rightUsers.value = event as List<PKUserBean>?
            3 -> owner.progress.value = event as PkProgressBean?
            4 -> owner.updateProgress(event as Long)
            else -> owner.isLoading.value = true
        }
    }
}
