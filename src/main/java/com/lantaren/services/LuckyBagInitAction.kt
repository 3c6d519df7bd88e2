package com.lantaren.services

import kotlinx.coroutines.CoroutineScope

/**
 * Runs after a lucky bag init event has replaced the service's list: the new list goes out to the
 * service's collectors, as after the first load.
 */
class LuckyBagInitAction(private val service: LuckyBagService) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        service.emitLuckyBagList()
    }
}
