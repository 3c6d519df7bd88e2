package relay

/** Marker type of the shared dispatchers that relay a message or event on to their owner. */
interface MsgRelay
