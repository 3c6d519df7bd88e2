package platform

import kotlin.random.Random

/** Platform hooks; subclasses replace them where the running platform offers better ones. */
open class PlatformSupport {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }

    open fun createRandom(): Random = Random.Default
}
