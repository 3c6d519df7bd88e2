package com.lantaren.ui.dialog.pk

/** Result of starting a PK from [LantaRenPkStartDialog]: on success the dialog closes. */
class BindDataCallback(private val dialog: LantaRenPkStartDialog) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) dialog.dismissAllowingStateLoss()
    }
}
