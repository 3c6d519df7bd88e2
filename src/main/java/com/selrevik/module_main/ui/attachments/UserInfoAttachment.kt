/*
 * Describes a chat message carrying another user's profile: it reports the USER_INFO type and
 * reads its JSON payload into an OtherUserResponse with Gson.
 */
package com.selrevik.module_main.ui.attachments

import app.model2.OtherUserResponse
import com.blankj.utilcode.util.GsonUtils
import com.selrevik.module_main.constants.CustomMsgTypeEnum
import com.selrevik.module_main.ui.attachments.base.BaseCustomAttachment

class UserInfoAttachment : BaseCustomAttachment<OtherUserResponse>() {



    override fun getMsgType(): CustomMsgTypeEnum {
        return CustomMsgTypeEnum.USER_INFO
    }

    /**
     * Unlike the other attachments, it reads no string resource and returns an empty string.
     */
    override fun getDataJson(): String {
        return ""
    }

    override fun parseData(dataJson: String): OtherUserResponse {
        return GsonUtils.fromJson(dataJson, OtherUserResponse::class.java)
    }
}
