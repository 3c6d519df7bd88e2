/*
 * Receives the result of a user-info request for a friend and writes the friend's nickname into a
 * conversation row, but only when the friend has no alias. An empty result, a failure code or an
 * exception all show the unknown-user text. Otherwise the first returned entry's name is shown
 * after sanitizing.
 */
package com.selrevik.module_main.ui.adapter

import com.emicaluclator.loancalculations.R
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.friend.model.Friend
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import app.device.AppContextUtils

class FriendNicknameCallback(
    val friend: Friend,
    val holder: BottomSheetStyleConversationAdapter.ConversationHolder
) : RequestCallback<Any?> {
    override fun onSuccess(param: Any?) {
        // This cast throws if param is not a List; only element 0 is read, as a NimUserInfo.
        val userInfoList = param as List<*>
        if (userInfoList.isEmpty()) {
            if (friend.alias == null) {
                holder.binding.nicknameView.setText(R.string.chat_text_user_unknown)
            }
            return
        }

        if (friend.alias == null) {
            val userInfo = userInfoList[0] as NimUserInfo
            holder.binding.nicknameView.text = AppContextUtils.sanitizeName(userInfo.name)
        }

    }

    override fun onFailed(code: Int) {
        if (friend.alias == null) {
            holder.binding.nicknameView.setText(R.string.chat_text_user_unknown)
        }
    }

    override fun onException(exception: Throwable?) {
        if (friend.alias == null) {
            holder.binding.nicknameView.setText(R.string.chat_text_user_unknown)
        }
    }
}
