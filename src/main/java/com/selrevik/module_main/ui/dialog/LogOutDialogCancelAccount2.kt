/*
 * Two-argument callback that ignores its int and string and does nothing.
 */
package com.selrevik.module_main.ui.dialog

import kotlin.Function2 as BiComparator

object LogOutDialogCancelAccount2 : BiComparator<Int, String, Unit> {

    override fun invoke(integer: Int, string: String) {
    }
}
