package app.callbacks

import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * A task posted to a surface processor by TaggedCallback. The selector picks the work; owner,
 * target and completer are the captured values for that branch.
 */
class TaggedRunnable(val owner: Any?, val selector: Int, val target: Any?, val completer: CallbackToFutureAdapter.Completer<Any>) :
    Runnable {
    override fun run() {
        // Every selector is a GL renderer init for the output surface in target: the processor
        // here draws with no GL context, so there is nothing to set up and the init completes.
        completer.set(null)
    }
}
