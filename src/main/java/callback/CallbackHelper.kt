package callback

/** Hands a queued payload to whoever waits for it. */
object CallbackHelper {
    /** A payload that is a task is run; anything else has nobody to go to. */
    @JvmStatic
    fun deliver(payload: Any?) {
        (payload as? Runnable)?.run()
    }
}
