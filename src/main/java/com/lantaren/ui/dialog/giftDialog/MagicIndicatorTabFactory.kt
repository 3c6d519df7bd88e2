/*
 * Forwards each tab index to dialog.selectIndicatorTab and returns whatever that call returns.
 */
package com.lantaren.ui.dialog.giftDialog

import kotlin.jvm.functions.Function1

internal class MagicIndicatorTabFactory(private val dialog: LantaRenGiftDialog) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? = dialog.selectIndicatorTab(p1)
}
