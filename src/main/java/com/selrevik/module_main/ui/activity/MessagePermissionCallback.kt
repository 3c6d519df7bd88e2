package com.selrevik.module_main.ui.activity

import app.model2.OtherUserResponse
import kotlin.reflect.AppHelpers

/**
 * Runs [action] with the other user's profile only while messages may be sent in this chat;
 * otherwise it shows why not.
 */
class MessagePermissionCallback(
    private val activity: Chatp2pActivity,
    private val action: (OtherUserResponse) -> Unit
) : (OtherUserResponse) -> Unit {
    override fun invoke(otherUser: OtherUserResponse) {
        if (activity.canSendMessage) action(otherUser) else AppHelpers.showToast(activity.blockedMessage)
    }
}
