/*
 * Wraps one domain as a suspend task that awaits ChangeDomainUtil.checkConfig for it; the scope
 * goes unused.
 */
package com.example.common.utils.domain

import kotlinx.coroutines.CoroutineScope

// 域名检测Task - 对单个域名调用 checkConfig
class CheckConfigTask(private val domain: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ChangeDomainUtil.checkConfig(domain)
    }

}
