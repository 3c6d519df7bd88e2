package com.lantaren.services

import com.lantaren.bean.msgattachments.GamePlayStatusChangeAttachment
import kotlinx.coroutines.CoroutineScope

/**
 * Runs for a game play status message: a message with data updates the service's room state and
 * goes out to its game status collectors.
 */
class GameStatusUpdateBlock(
    private val attachment: GamePlayStatusChangeAttachment?,
    private val service: SudGameService
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        attachment?.let { service.applyGamePlayStatus(it) }
    }
}
