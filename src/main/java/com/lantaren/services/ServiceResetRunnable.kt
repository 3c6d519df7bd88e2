/*
 * Runs a timed reset on a room service chosen by kind. Kind 0 restarts the LuckyBagService
 * countdown. Any other kind ends a PkService PK by zeroing its times, emitting 0 and starting the
 * finish check.
 */
package com.lantaren.services

import com.lantaren.base.BaseRoomPresenter
import java.lang.Runnable as RunAction

class ServiceResetRunnable(
    @JvmField val owner: BaseRoomPresenter,
    @JvmField val kind: Int,
) : RunAction {

    override fun run() {
        when (kind) {
            0 -> {
                (owner as LuckyBagService).let {
                    it.countingDown = false
                    it.startLuckyBagTimeDown()
                }
            }

            else -> {
                (owner as PkService).let {
                    it.roomInfo?.roomPkInfo?.remainingTimeMill = 0
                    it.remainingTime = 0
                    it.pkTimeLeftCallBack.emit(0L)
                    it.startPkFinishStateCheck()
                }
            }
        }
    }
}
