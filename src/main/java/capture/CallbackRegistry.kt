package capture

/** Holds the registered [RoomCallbacks]; a listener is dropped by removing it from [listeners]. */
class CallbackRegistry {
    @JvmField
    val listeners: MutableList<RoomCallbacks> = ArrayList()
}
