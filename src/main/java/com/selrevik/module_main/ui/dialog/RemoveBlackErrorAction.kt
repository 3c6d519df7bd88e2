/*
 * Error callback for the remove-from-block request: it re-enables the dialog's first button and
 * shows the returned message as a toast, unchanged.
 */
package com.selrevik.module_main.ui.dialog

import app.ui.binding.TextTripleBinding
import kotlin.jvm.internal.Lambda
import kotlin.reflect.AppHelpers

internal class RemoveBlackErrorAction(private val dialog: UserInfoMoreDialog) : Lambda<Unit>(2), Function2<Int, String, Unit> {
    override fun invoke(code: Int, msg: String) {
        (dialog.binding as TextTripleBinding).firstText.isEnabled = true
        AppHelpers.showToast(msg)
    }
}
