/*
 * Shows the wallet response's goldNum in the dialog's info text; the cast throws for null or any
 * other type.
 */
package com.lantaren.ui.dialog.giftDialog

import app.lantaren.binding.LantaRenMainBinding
import app.model.UserWalletResponse

internal class InitListenerWalletHandler(private val dialog: LantaRenGiftDialog) : (Any?) -> Unit {
    override fun invoke(user: Any?) {
        (dialog.binding as LantaRenMainBinding).infoText.text = (user as UserWalletResponse).goldNum
    }
}
