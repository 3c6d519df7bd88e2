package app.network.callback

/**
 * Told when a request fails before any response arrives.
 */
interface RequestCallback {
    fun onFailure(errorCode: Int, message: String)
}
