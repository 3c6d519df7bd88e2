package callback

/** The game room's pending callback: a [Holder] keeps the payload handed to [CallbackHelper.deliver]. */
class PendingCallback {
    class Holder(@JvmField val payload: Any?)
}
