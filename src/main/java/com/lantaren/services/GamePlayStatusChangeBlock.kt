package com.lantaren.services

import com.lantaren.bean.msgattachments.GamePlayStatusChangeAttachment
import kotlinx.coroutines.CoroutineScope

/**
 * Runs for a game play status message: a message with data updates the room state and goes out
 * to the service's collectors.
 */
class GamePlayStatusChangeBlock(
    private val attachment: GamePlayStatusChangeAttachment?,
    private val service: BalootService
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        attachment?.data?.let {
            // Room state is updated before the emit, so collectors already see the matching
            // gamePlaying value.
            service.setGamePlaying(it.isOpen())
            service.gamePlayStatusFlow.emit(it)
        }
    }
}
