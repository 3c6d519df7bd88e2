/*
 * Runs coroutines on its own CoroutineScheduler. dispatch and dispatchYield hand blocks to that
 * scheduler, executor exposes it as a plain Executor, and close shuts it down. Pool sizes,
 * keep-alive time and name default to the kotlinx scheduling constants. The file-level
 * suppressions let it reach internal kotlinx members.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package welrolia

import kotlinx.coroutines.ExecutorCoroutineDispatcher as abosbabo_2
import kotlinx.coroutines.scheduling.CoroutineScheduler
import kotlinx.coroutines.scheduling.CORE_POOL_SIZE
import kotlinx.coroutines.scheduling.MAX_POOL_SIZE
import kotlinx.coroutines.scheduling.IDLE_WORKER_KEEP_ALIVE_NS
import kotlin.coroutines.CoroutineContext

open class SchedulerDispatcher(
    corePoolSize: Int = CORE_POOL_SIZE,
    maxPoolSize: Int = MAX_POOL_SIZE,
    idleWorkerKeepAliveNs: Long = IDLE_WORKER_KEEP_ALIVE_NS,
    schedulerName: String = "CoroutineScheduler",
) : abosbabo_2() {
    @JvmField
    val  scheduler = CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName)
    override val executor: java.util.concurrent.Executor
        get() = scheduler

    final override fun dispatch(context: CoroutineContext, block: Runnable) {
        scheduler.dispatch(block)
    }

    final override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        // tailDispatch queues a yielded block behind pending work, so it does not run next.
        scheduler.dispatch(block, tailDispatch = true)
    }

    override fun close() {
        scheduler.close()
    }
}
