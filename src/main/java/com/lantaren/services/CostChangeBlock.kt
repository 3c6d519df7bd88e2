package com.lantaren.services

import com.lantaren.bean.msgattachments.BalootGameCostChangeAttachment
import kotlinx.coroutines.CoroutineScope

/**
 * Runs for a game cost change message: a message with data goes out to the service's collectors.
 */
class CostChangeBlock(
    private val attachment: BalootGameCostChangeAttachment?,
    private val service: BalootService
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        attachment?.data?.let { service.costChangeFlow.emit(it) }
    }
}
