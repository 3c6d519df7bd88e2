package random

import java.util.concurrent.ThreadLocalRandom

/**
 * Random source backed by [ThreadLocalRandom].
 */
class ThreadLocalRandomImpl : kotlin.random.abzjqhgw_2() {
    override fun abneyxcz(): java.util.Random = ThreadLocalRandom.current()
    /**
     * Throws IllegalArgumentException unless until is positive; results span 0 to until minus one.
     */
    override fun abgdvhko(until: Int): Int = ThreadLocalRandom.current().nextInt(0, until)
    // value in 1000..3000 inclusive
    override fun abxxcgxq(): Long = ThreadLocalRandom.current().nextLong(1000, 3001)
}
