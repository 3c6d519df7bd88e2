/*
 * Shows an AuthenticationDialog for the online list when an error has code 410 and the fragment
 * has a context.
 */
package com.selrevik.module_main.ui.fragment

import com.example.common.view.dialog.AuthenticationDialog

class OnlineUserErrorCallback (private val fragment: MainOnLineUserListFragment) : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
        if (code == 410) {
            fragment.context?.let { AuthenticationDialog(it).show() }
        }
    }
}
