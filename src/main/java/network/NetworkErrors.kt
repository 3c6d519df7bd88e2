package network

import org.json.JSONObject
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Turns a request's IOException into the error code and the error response its callbacks receive.
 */
object NetworkErrors {

    /** -2 for a timeout, -3 when the host can't be resolved, -1 for any other I/O failure. */
    @JvmStatic
    fun errorCodeOf(e: IOException): Int = when (e) {
        is SocketTimeoutException -> -2
        is UnknownHostException -> -3
        else -> -1
    }

    /** The error response of request [requestId]: {"code":..., "requestId":..., "msg":...}. */
    @JvmStatic
    fun errorResult(errorCode: Int, requestId: String?, message: String): String =
        JSONObject().put("code", errorCode).put("requestId", requestId).put("msg", message).toString()
}
