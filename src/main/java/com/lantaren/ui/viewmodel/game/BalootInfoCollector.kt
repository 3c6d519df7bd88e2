/*
 * Forwards each room info emitted by a flow into the view model, and calls loadGame only while
 * loadState still holds null.
 */
package com.lantaren.ui.viewmodel.game

import com.net.retrofit.bean.BalootGameRoomInfo
import kotlinx.coroutines.flow.FlowCollector

class BalootInfoCollector(private val model: BalootGameViewModel) :
    FlowCollector<BalootGameRoomInfo> {
    override suspend fun emit(value: BalootGameRoomInfo) {
        model.roomInfo.value = value
        if (model.loadState.getValue() == null) {
            model.loadGame()
        }
    }
}
