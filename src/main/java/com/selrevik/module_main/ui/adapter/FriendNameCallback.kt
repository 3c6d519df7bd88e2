/*
 * Sets a friend row's nickname from a NIM user-info request: the first returned user's formatted
 * name, or the unknown-user string on exception, failure or an empty list. It does this only when
 * the friend has no alias.
 */
package com.selrevik.module_main.ui.adapter

import com.emicaluclator.loancalculations.R
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.friend.model.Friend
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import app.device.AppContextUtils

/**
 * 获取好友名回调
 * 获取不到显示用户默认名
 *
 */
class FriendNameCallback(
    private val friend: Friend, private val holder: ConversationAdapter.ConversationHolder
) : RequestCallback<List<NimUserInfo>> {
    /**
     * The view changes only when the alias is null; any alias, even an empty one, leaves the view
     * untouched.
     */
    override fun onException(exception: Throwable?) {
        if (friend.alias == null) holder.mBinding.nicknameView.setText(R.string.chat_text_user_unknown)
    }

    override fun onFailed(code: Int) {
        if (friend.alias == null) holder.mBinding.nicknameView.setText(R.string.chat_text_user_unknown)
    }

    override fun onSuccess(param: List<NimUserInfo>) {
        if (param.isEmpty()) {
            if (friend.alias == null) holder.mBinding.nicknameView.setText(R.string.chat_text_user_unknown)
        } else {
            if (friend.alias == null) holder.mBinding.nicknameView.text = AppContextUtils.formatName(param[0].name)
        }
    }
}
