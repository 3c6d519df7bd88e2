/*
 * Failure callback for MainFollwingUserListPresent that ignores the code and message and reports a
 * null user list to any attached view.
 */
package com.selrevik.module_main.present

internal class MainFollwingUserListPresentGetPostList2(private val callback: MainFollwingUserListPresent) : (Int, String) -> Unit {
    override fun invoke(code: Int, msg: String) {
        val view = this.callback.view
        if (view != null) {
            view.onUsersLoaded(null)
        }
    }
}
