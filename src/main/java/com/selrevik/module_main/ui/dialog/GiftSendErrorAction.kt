/*
 * On failure, shows the message as a toast and sets the dialog's isProcessing back to false.
 */
package com.selrevik.module_main.ui.dialog

import kotlin.reflect.AppHelpers

internal class GiftSendErrorAction(
    private val dialog: SelectGiftDialog
) : (String) -> Unit {
    override fun invoke(errorMsg: String) {
        AppHelpers.showToast(errorMsg)
        dialog.isProcessing = false
    }
}
