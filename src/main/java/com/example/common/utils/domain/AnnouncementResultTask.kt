/*
 * Holds one announcement together with a callback, and passes that announcement to the callback
 * when it is invoked as a suspend function of a scope.
 */
package com.example.common.utils.domain

import com.example.module_net.response.DomainAnnouncementBean
import kotlinx.coroutines.CoroutineScope

// 显示公告Task
class AnnouncementResultTask(
    private val onResult: (DomainAnnouncementBean) -> Unit,
    private val bean: DomainAnnouncementBean
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is unused, and the call runs on whatever dispatcher the caller is using.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        onResult(bean)
    }
}
