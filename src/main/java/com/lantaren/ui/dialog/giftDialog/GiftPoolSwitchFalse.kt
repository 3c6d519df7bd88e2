/*
 * Click callback that calls dialog.switchPool(false, true), whatever view was clicked.
 */
package com.lantaren.ui.dialog.giftDialog

import android.view.View
import kotlin.jvm.functions.Function1

internal class GiftPoolSwitchFalse(private val dialog: LantaRenGiftDialog) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        dialog.switchPool(false, true)
    }
}
