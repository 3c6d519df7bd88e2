/*
 * Shows an AuthenticationDialog when an error has code 410 and the fragment still has a context;
 * other errors are ignored.
 */
package com.selrevik.module_main.ui.fragment

import com.example.common.view.dialog.AuthenticationDialog

class MainUserErrorCallback(private val fragment: MainUserListFragment) : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
        if (code == 410) {
            fragment.context?.let { AuthenticationDialog(it).show() }
        }
    }
}
