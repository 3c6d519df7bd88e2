/*
 * Same as GiftPoolSwitchTrue: any click calls dialog.switchPool(true, true) and ignores the view.
 */
package com.lantaren.ui.dialog.giftDialog

import android.view.View
import kotlin.jvm.functions.Function1

internal class GiftPoolSwitchTrueAlt(private val dialog: LantaRenGiftDialog) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        dialog.switchPool(true, true)
    }
}
