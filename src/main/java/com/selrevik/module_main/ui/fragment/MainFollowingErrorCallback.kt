/*
 * Opens an AuthenticationDialog for the following-user list when the error code is 410 and the
 * fragment still has a context. Other codes are ignored.
 */
package com.selrevik.module_main.ui.fragment

import com.example.common.view.dialog.AuthenticationDialog

internal class MainFollowingErrorCallback(private val fragment: MainFollowingUserListFragment) : Function2<Int, String, Unit> {
    override fun invoke(code: Int, message: String) {
        if (code == 410) {
            fragment.context?.let { AuthenticationDialog(it).show() }
        }
    }
}
