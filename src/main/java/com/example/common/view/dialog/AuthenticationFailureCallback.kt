package com.example.common.view.dialog

/**
 * Failure callback that ignores the error code and message and only dismisses dialog.
 */
internal class AuthenticationFailureCallback(val dialog: AuthenticationDialog) : Function2<Int, String, Unit> {
    override fun invoke(p1: Int, p2: String) {
        dialog.dismiss()
    }
}
