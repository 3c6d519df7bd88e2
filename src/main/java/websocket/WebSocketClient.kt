package websocket

/**
 * The game channel's websocket client; each binary frame received goes to [handler].
 */
class WebSocketClient(val handler: Handler) {

    fun interface Handler {
        fun dispatch(bytes: ByteArray)
    }
}
