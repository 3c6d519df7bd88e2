package capture

/** A listener kept in a [CallbackRegistry]. */
interface RoomCallbacks
