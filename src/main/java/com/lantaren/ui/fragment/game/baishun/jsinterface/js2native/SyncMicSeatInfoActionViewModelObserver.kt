/*
 * Forwards each session change to a bound service: a null session unbinds it, and any other
 * session binds it.
 */
package com.lantaren.ui.fragment.game.baishun.jsinterface.js2native

import lantaren.binding.BoundServiceBase
import com.lantaren.services.LantaRenService

class SyncMicSeatInfoActionViewModelObserver(private val boundService: BoundServiceBase) : (LantaRenService.RoomSession?) -> Unit {

    override fun invoke(session: LantaRenService.RoomSession?) {
        if (session == null) {
            boundService.unbind()
        } else {
            boundService.bind(session)
        }
    }

}
