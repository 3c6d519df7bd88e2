/*
 * Copies only the status field of each play-status change emitted by a flow into the view model's
 * gameStatus, ignoring the rest of the data.
 */
package com.lantaren.ui.viewmodel.game

import com.lantaren.bean.msgattachments.GamePlayStatusChangeAttachment
import kotlinx.coroutines.flow.FlowCollector

class PlayStatusCollector(private val model: BalootGameViewModel) :
    FlowCollector<GamePlayStatusChangeAttachment.GamePlayStatusChangeData> {
    override suspend fun emit(value: GamePlayStatusChangeAttachment.GamePlayStatusChangeData) {
        model.gameStatus.value = value.status
    }
}
