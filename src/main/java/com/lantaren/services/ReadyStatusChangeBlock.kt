package com.lantaren.services

import com.lantaren.bean.msgattachments.GameReadyStatusChangeAttachment
import kotlinx.coroutines.CoroutineScope

/**
 * Runs for a game ready status message: a message with data sends its ready user ids to the
 * service's collectors.
 */
class ReadyStatusChangeBlock(
    private val attachment: GameReadyStatusChangeAttachment?,
    private val service: BalootService
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        attachment?.data?.let { service.readyStatusFlow.emit(it.getReadyUserIds()) }
    }
}
