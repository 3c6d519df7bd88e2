package jobs

import java.util.concurrent.Future

/** Type 11: cancels [target] (a future), without interrupting work that is already running. */
class SwitchRunnable(private val target: Any?, type: Int) : Runnable {
    override fun run() {
        (target as Future<*>).cancel(false)
    }
}
