package com.selrevik.module_main.ui.fragment

import app.model2.OtherUserResponse as OtherUserInfo
import com.selrevik.module_main.present.BasisChatp2pPresent

/**
 * Asks the presenter to check the chat permission for the account of the given user info.
 */
internal class UserInfoClickListener(private val outerFragment: BasisChatp2pFragment) : (OtherUserInfo) -> Unit {

    override fun invoke(userInfo: OtherUserInfo) {
        // A user info without an id is ignored, and no permission check is made.
        val account = userInfo.user?.getId() ?: return
        (outerFragment.presenter as BasisChatp2pPresent).getMessagePermission(account)
    }
}
