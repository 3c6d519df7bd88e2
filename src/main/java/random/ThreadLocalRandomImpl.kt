@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")
package random

import java.util.concurrent.ThreadLocalRandom

/**
 * Random source backed by [ThreadLocalRandom].
 */
class ThreadLocalRandomImpl : kotlin.random.AbstractPlatformRandom() {
    override val impl: java.util.Random get() = ThreadLocalRandom.current()
    /**
     * Throws IllegalArgumentException unless until is positive; results span 0 to until minus one.
     */
    override fun nextInt(until: Int): Int = ThreadLocalRandom.current().nextInt(0, until)
    // value spans the full Long range
    override fun nextLong(): Long = ThreadLocalRandom.current().nextLong()
}
