/*
 * Routes events from the activity service streams into the LiveData fields of
 * LantaRenActViewModel, and kind chooses which field receives them.
 */
package com.lantaren.ui.viewmodel.lantarenAc

import com.lantaren.bean.msgattachments.LantaRenActLevelUpGradeAttachment.LantaRenActLevelUpGradeMsg
import com.lantaren.bean.msgattachments.LantaRenActProgressAttachment.ProgressInfo
import io.reactivex.functions.Consumer
import app.model.LantaRenActResponse

class LantaRenActEventConsumer(val viewModel: LantaRenActViewModel, val kind: Int) : Consumer<Any?> {
    /**
     * LiveData value assignment must happen on the main thread, so the streams feeding this
     * consumer have to deliver there.
     */
    override fun accept(t: Any?) {
        // Kinds 0 to 2 cast to a nullable type, so null passes through but a value of another type
        // throws ClassCastException; any other kind stores the raw object in events.
        when (kind) {
            0 -> {
                val LantaRenActLevelUpGradeMsg = t as LantaRenActLevelUpGradeMsg?
                viewModel.levelUpGrade.value = LantaRenActLevelUpGradeMsg
            }

            1 -> {
                val progressInfo = t as ProgressInfo?
                viewModel.progress.value = progressInfo
            }

            2 -> {
                val LantaRenActResponse = t as LantaRenActResponse?
                viewModel.activityInfo.value = LantaRenActResponse
            }

            else -> {
                viewModel.events.value = t
            }
        }
    }
}
