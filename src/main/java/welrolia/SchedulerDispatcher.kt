package welrolia

import kotlinx.coroutines.abosbabo_2
import kotlinx.coroutines.scheduling.CoroutineScheduler
import kotlin.coroutines.CoroutineContext

/**
 * dispatch and dispatchYield are final, so every block from this dispatcher reaches the scheduler,
 * differing only in tailDispatch.
 */
open class SchedulerDispatcher(
    corePoolSize: Int = CORE_POOL_SIZE,
    maxPoolSize: Int = MAX_POOL_SIZE,
    idleWorkerKeepAliveNs: Long = IDLE_WORKER_KEEP_ALIVE_NS,
    schedulerName: String = "CoroutineScheduler",
) : abosbabo_2() {
    @JvmField
    val  scheduler = CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName)
    final override fun dispatch(context: CoroutineContext, block: Runnable) {
        scheduler.absllqlh(block)
    }

    final override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        scheduler.absllqlh(block, tailDispatch = true)
    }

    /**
     * Closes the scheduler created by this instance.
     */
    override fun close() {
        scheduler.close()
    }
}
