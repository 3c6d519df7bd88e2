/*
 * Forwards room activity messages to a LantaRenActivityService callback chosen by kind: 0 is
 * level-up, 1 is progress, 2 is activity start, and any other value is a stop message. Each branch
 * casts the message, returns quietly on null data and emits the data to its callback. A message of
 * the wrong type makes the cast throw.
 */
package com.lantaren.services

import io.reactivex.functions.Consumer
import com.lantaren.bean.msgattachments.LantaRenActLevelUpGradeAttachment
import com.lantaren.bean.msgattachments.LantaRenActProgressAttachment
import com.lantaren.bean.msgattachments.LantaRenActStartAttachment
import com.lantaren.bean.msgattachments.LantaRenActStopAttachment
import app.model.LantaRenActResponse

class RoomActivityHandler(
    val owner: LantaRenActivityService,
    val kind: Int
) : Consumer<Any> {

    override fun accept(message: Any) {
        when (kind) {
            0 -> {
                val attachment = message as LantaRenActLevelUpGradeAttachment
                val levelUp = attachment.data as LantaRenActLevelUpGradeAttachment.LantaRenActLevelUpGradeMsg? ?: return
                owner.levelUpCallBack.emit(levelUp)
            }

            1 -> {
                val attachment = message as LantaRenActProgressAttachment
                val progress = attachment.data as LantaRenActProgressAttachment.ProgressInfo? ?: return
                owner.progressCallBack.emit(progress)
            }

            2 -> {
                val attachment = message as LantaRenActStartAttachment
                val act = attachment.data as LantaRenActResponse? ?: return
                owner.activityCallBack.emit(act)
            }

            else -> {
                val attachment = message as LantaRenActStopAttachment
                // Unlike the other branches, the stop data is not cast and goes to objectCallBack
                // as it is.
                val stop = attachment.data ?: return
                owner.objectCallBack.emit(stop)
            }
        }
    }
}
