/*
 * Mirrors a nullable room session onto callback: null calls unbind, and a non-null session is
 * passed to bind, once per invocation.
 */
package com.lantaren.ui.dialog.giftDialog

import com.lantaren.services.LantaRenService
import lantaren.binding.BoundServiceBase
import kotlin.jvm.functions.Function1

class RoomServiceBinder1(private val callback: BoundServiceBase) : Function1<LantaRenService.RoomSession?, Unit> {
    override fun invoke(p1: LantaRenService.RoomSession?) {
        if (p1 == null) {
            callback.unbind()
        } else {
            callback.bind(p1)
        }
    }
}
