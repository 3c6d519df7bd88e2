/*
 * Describes a chat message inviting a user to form a CP: it reports the INVITE_CP type, uses a
 * localized invite description as its text, and reads the JSON payload into an
 * InviteCpAttachmentBean with Gson.
 */
package com.selrevik.module_main.ui.attachments

import com.blankj.utilcode.util.GsonUtils
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.google.gson.annotations.SerializedName
import com.selrevik.module_main.constants.CustomMsgTypeEnum
import com.selrevik.module_main.ui.attachments.base.BaseCustomAttachment

class InviteCPAttachment : BaseCustomAttachment<InviteCPAttachment.InviteCpAttachmentBean>() {


    override fun getMsgType(): CustomMsgTypeEnum {
        return CustomMsgTypeEnum.INVITE_CP
    }

    override fun getDataJson(): String {
        return R.string.text_invite_cp_desc.getStringRes()
    }

    override fun parseData(dataJson: String): InviteCpAttachmentBean {
        return GsonUtils.fromJson(dataJson, InviteCpAttachmentBean::class.java)
    }


    /**
     * Each field maps to the JSON key in its SerializedName, and Gson fills all seven by
     * reflection, but cpName, cpUid, name and roomId are private, so only avatar, cpAvatar and uid
     * can be read from outside.
     */
    data class InviteCpAttachmentBean(
        @SerializedName("avatar") var avatar: String?,
        @SerializedName("cpAvatar") var cpAvatar: String?,
        @SerializedName("cpName") private var cpName: String?,
        @SerializedName("cpUid") private var cpUid: String?,
        @SerializedName("name") private var name: String?,
        @SerializedName("roomId") private var roomId: String?,
        @SerializedName("uid") var uid: String?,
    )
}
