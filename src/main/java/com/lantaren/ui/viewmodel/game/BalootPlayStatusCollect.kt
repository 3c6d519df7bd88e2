/*
 * Collects the service's play-status flow, feeding each status to the view model.
 */
package com.lantaren.ui.viewmodel.game

import com.lantaren.services.BalootService

internal suspend fun BalootService.collectPlayStatus(model: BalootGameViewModel) {
    this.gamePlayStatusFlow.collect(PlayStatusCollector(model))
}
