package request

/**
 * Receives the response of a request, then is told the request is over.
 */
interface ResponseListener {
    fun onResponse(response: String)

    fun onCompleted()
}
