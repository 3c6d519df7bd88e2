/*
 * Describes a chat message inviting a user into a voice room: it reports the INVITE_VOICE_ROOM
 * type, uses a localized invite string as its text, and parses the payload into an
 * InviteIntoVoiceRoomBean with Gson.
 */
package com.selrevik.module_main.ui.attachments

import model.InviteIntoVoiceRoomBean
import com.blankj.utilcode.util.GsonUtils
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.selrevik.module_main.constants.CustomMsgTypeEnum
import com.selrevik.module_main.ui.attachments.base.BaseCustomAttachment

class InviteIntoLantaRenAttachment() : BaseCustomAttachment<InviteIntoVoiceRoomBean>() {

    override fun getMsgType(): CustomMsgTypeEnum {
        return CustomMsgTypeEnum.INVITE_VOICE_ROOM
    }

    /**
     * The result is display text read from a string resource, not JSON.
     */
    override fun getDataJson(): String {
        return R.string.text_invite_into_room.getStringRes()
    }

    override fun parseData(dataJson: String): InviteIntoVoiceRoomBean {
        return GsonUtils.fromJson(dataJson, InviteIntoVoiceRoomBean::class.java)
    }
}
