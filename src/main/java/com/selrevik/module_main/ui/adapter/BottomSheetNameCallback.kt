/*
 * Writes a nickname into a bottom-sheet conversation holder from the result of a NIM user-info
 * request: the first returned user's name, formatted through AppContextUtils.formatName, or the
 * unknown-user string on exception, failure or an empty result.
 */
package com.selrevik.module_main.ui.adapter

import com.emicaluclator.loancalculations.R
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import app.device.AppContextUtils

/**
 * 获取用户名回调
 * 获取不到显示用户默认名
 *
 */
class BottomSheetNameCallback(
    private val holder: BottomSheetStyleConversationAdapter.ConversationHolder
) : RequestCallback<List<NimUserInfo>> {

    override fun onException(exception: Throwable?) {
        holder.binding.nicknameView.setText(R.string.chat_text_user_unknown)
    }

    override fun onFailed(code: Int) {
        holder.binding.nicknameView.setText(R.string.chat_text_user_unknown)
    }

    override fun onSuccess(param: List<NimUserInfo>) {
        // Only the first entry is used; an empty list gets the same fallback as a failed request.
        if (param.isEmpty()) {
            holder.binding.nicknameView.setText(R.string.chat_text_user_unknown)
        } else {
            holder.binding.nicknameView.text = AppContextUtils.formatName(param[0].name)
        }
    }

}
