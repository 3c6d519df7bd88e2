/*
 * Describes a voice-room game invite chat message: it reports the INVITE_GAME_VOICE_ROOM type,
 * uses a localized invite tip as its text, and reads its JSON payload into a VoiceGameInvite with
 * Gson.
 */
package com.selrevik.module_main.ui.attachments

import app.model2.VoiceGameInvite
import com.blankj.utilcode.util.GsonUtils
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.selrevik.module_main.constants.CustomMsgTypeEnum
import com.selrevik.module_main.ui.attachments.base.BaseCustomAttachment

class InviteGameAttachment : BaseCustomAttachment<VoiceGameInvite>() {

    override fun getMsgType(): CustomMsgTypeEnum {
        return CustomMsgTypeEnum.INVITE_GAME_VOICE_ROOM
    }

    override fun getDataJson(): String {
        return R.string.text_invite_game_chat_tip.getStringRes()
    }

    /**
     * Malformed JSON makes Gson throw instead of returning a value.
     */
    override fun parseData(dataJson: String): VoiceGameInvite {
         return GsonUtils.fromJson(dataJson, VoiceGameInvite::class.java)
    }

}
