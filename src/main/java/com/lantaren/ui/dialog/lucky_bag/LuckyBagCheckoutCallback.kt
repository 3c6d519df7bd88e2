package com.lantaren.ui.dialog.lucky_bag

/** Run when checking a lucky bag from the list is done: the list dialog closes. */
class LuckyBagCheckoutCallback(private val fragment: LuckyBagListDialogFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismissAllowingStateLoss()
    }
}
