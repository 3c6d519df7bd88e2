package processor

/**
 * Handles the body of one custom notification. A new instance is made per message, so an
 * implementation needs a public no-argument constructor.
 */
interface MsgProcessor<T> {
    fun handle(payload: T?)
}
