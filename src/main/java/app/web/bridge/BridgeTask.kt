package app.web.bridge

/** Runs a page's request on the main thread: 1 opens the charge dialog, 0 closes the host. */
class BridgeTask(val bridge: JsBridge, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            1 -> bridge.host?.showChargeDialogIfNeeded()
            else -> bridge.host?.dismissAllowingStateLoss()
        }
    }
}
