/*
 * Suspends while collecting the service's room-info flow into the view model.
 */
package com.lantaren.ui.viewmodel.game

import com.lantaren.services.BalootService

internal suspend fun BalootService.collectRoomInfo(model: BalootGameViewModel) {
    this.roomInfoFlow.collect(BalootInfoCollector(model))
}
