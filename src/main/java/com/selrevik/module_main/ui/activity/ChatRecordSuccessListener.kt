/*
 * When a voice recording finishes, builds an audio message from the file and its duration and
 * sends it through the chat activity's presenter to that presenter's current account and session
 * type.
 */
package com.selrevik.module_main.ui.activity

import com.netease.nimlib.sdk.media.record.RecordType
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.selrevik.module_main.present.Chatp2pPresent
import com.selrevik.module_main.widgets.chatRecordAudio.view.RecordView
import java.io.File

class ChatRecordSuccessListener(
    private val activity: Chatp2pActivity
) : RecordView.RecordSuccessCallback {

    override fun onRecordSuccess(file: File, duration: Long, recordType: RecordType) {
        // The presenter is read on each recording, so the recipient is whatever chat the activity
        // holds at that moment.
        val present = activity.getPresent()
        val message: IMMessage = MessageBuilder.createAudioMessage(
            present.chatAccount,
            present.sessionType,
            file,
            duration
        )
        present.sendIMMessage(message, false)
    }

}
