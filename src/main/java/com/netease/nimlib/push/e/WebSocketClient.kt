/*
 * Runs a single WebSocket probe. connect builds an OkHttp client with timeouts from abtest.b,
 * opens a wss connection to the given address and, once it is open, sends one packed request. The
 * calling thread blocks on a latch until the first listener event or the await timeout. Each
 * outcome goes through ResultNotifier, which passes on only the first result, joined with the
 * trace of collected messages. After a reported outcome the socket is closed through
 * closeWebSocket, while cleanupResources shuts the client down only on the close and failure
 * paths.
 */
package com.netease.nimlib.push.e

import com.netease.nimlib.o.y
import com.netease.nimlib.push.packet.c.f
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class WebSocketClient {
    /**
     * Set by connect and released by cleanupResources. Keeping the reference lets the dispatcher's
     * executor be shut down afterwards.
     */
    private var client: OkHttpClient? = null
    /**
     * Holds the socket opened by the latest connect. closeWebSocket clears it, so later close
     * requests do nothing.
     */
    private var webSocket: WebSocket? = null

    abstract class ResultNotifier {
        /**
         * Several listener callbacks and the timeout path may each report, and compareAndSet lets
         * exactly one of them through, even across threads.
         */
        private val notified = AtomicBoolean(false)

        companion object {
            // Lets the listener and connect reach the private deliverResult.
            fun notifyResult(notifier: ResultNotifier, code: Int, success: Boolean, message: String, messages: MutableList<String>) {
                notifier.deliverResult(code, success, message, messages)
            }
        }

        // Only the first result is delivered; later ones are ignored.
        private fun deliverResult(code: Int, success: Boolean, message: String, messages: MutableList<String>) {
            if (notified.compareAndSet(false, true)) {
                try {
                    // Collections.synchronizedList locks on the list itself. Holding its monitor
                    // makes the final add and the join a single step that no concurrent add can
                    // split.
                    val join = synchronized(messages) {
                        messages.add("notifyResult $message ${com.netease.nimlib.report.d.a.a(true)} ${y.a()}")
                        com.netease.nimlib.o.f.a(messages, "\n")
                    }
                    // onResult runs on whichever thread won the compareAndSet, either an OkHttp
                    // thread or the thread inside connect. Its exceptions are logged, not
                    // rethrown.
                    onResult(code, success, join)
                } catch (th: Throwable) {
                    com.netease.nimlib.log.c.b.a.e("WebSocketClient", "onResult exception", th)
                }
            }
        }

        abstract fun onResult(code: Int, success: Boolean, message: String)
    }


    companion object {
        private fun decodeResponse(client: WebSocketClient, bytes: ByteArray): com.netease.nimlib.biz.e.a.a {
            return client.unpackResponse(bytes)
        }
    }

    private fun cleanupResources() {
        try {
            val httpClient = this.client
            if (httpClient != null) {
                // Shutting down the dispatcher executor lets its threads end. Clearing the field
                // makes repeat calls do nothing.
                httpClient.dispatcher.executorService.shutdown()
                this.client = null
            }
        } catch (th: Throwable) {
            com.netease.nimlib.log.c.b.a.e("WebSocketClient", "cleanupResources exception", th)
        }
    }

    fun connect(address: com.netease.nimlib.push.net.lbs.b, notifier: ResultNotifier) {
        // Callbacks add to this list from OkHttp threads while connect adds from the caller's
        // thread, which is why the list is wrapped as synchronized.
        val messages: MutableList<String> = Collections.synchronizedList(ArrayList())
        try {
            // Counted down by whichever listener event ends the probe; connect waits on it further
            // down.
            val latch = CountDownLatch(1)
            val builder = OkHttpClient.Builder()
            // Every timeout here, including the latch wait, is in milliseconds.
            val timeUnit = TimeUnit.MILLISECONDS
            builder.connectTimeout(com.netease.nimlib.abtest.b.m(), timeUnit)
            builder.readTimeout(com.netease.nimlib.abtest.b.n(), timeUnit)
            builder.writeTimeout(com.netease.nimlib.abtest.b.o(), timeUnit)
            // callTimeout rejects negative values and values too large for an Int of
            // milliseconds by throwing, which the outer catch only logs.
            builder.callTimeout(com.netease.nimlib.abtest.b.p(), timeUnit)
            val newClient = builder.build()
            this.client = newClient
            val requestBuilder = Request.Builder()
            val parameters = "wss://" + address.b + ":" + address.c + "/websocket"
            requestBuilder.url(parameters)
            val request = requestBuilder.build()
            // This is the first trace line. Later lines and the final result message are all
            // appended to the same list.
            messages.add("newWebSocket " + com.netease.nimlib.report.d.a.a(true) + " " + y.d())
            this.webSocket = newClient.newWebSocket(request, object : WebSocketListener() {

                override fun onClosed(webSocket: WebSocket, code: Int, str: String) {
                    com.netease.nimlib.log.c.b.a.d(
                        "WebSocketClient",
                        "onClosed: WebSocket connection closed: " + webSocket + " " + address + " " + code + " " + str
                    )
                    // If onClosing already reported, ResultNotifier drops this notification, but
                    // the socket close and the client cleanup still run.
                    ResultNotifier.notifyResult(notifier, code, false, "onClosed: " + address + " " + code + " " + str, messages)
                    latch.countDown()
                    this@WebSocketClient.closeWebSocket()
                    this@WebSocketClient.cleanupResources()
                }

                override fun onClosing(webSocket: WebSocket, code: Int, str: String) {
                    com.netease.nimlib.log.c.b.a.d(
                        "WebSocketClient",
                        "onClosing: " + webSocket + " " + address + " " + code + " " + str
                    )
                    // This releases the waiting caller and answers the close; onClosed later
                    // does the client cleanup.
                    ResultNotifier.notifyResult(notifier, code, false, "onClosing: " + address + " " + code + " " + str, messages)
                    latch.countDown()
                    this@WebSocketClient.closeWebSocket()
                }

                override fun onFailure(webSocket: WebSocket, th: Throwable, response: Response?) {
                    com.netease.nimlib.log.c.b.a.e(
                        "WebSocketClient",
                        "onFailure: " + webSocket + " " + address + " " + th + " " + response,
                        th
                    )
                    // Failures report -1. The response may be absent, in which case it is logged
                    // as null.
                    ResultNotifier.notifyResult(notifier, -1, false, "onFailure: " + address + " " + th + " " + response, messages)
                    latch.countDown()
                    this@WebSocketClient.closeWebSocket()
                    this@WebSocketClient.cleanupResources()
                }

                override fun onMessage(webSocket: WebSocket, str: String) {
                    com.netease.nimlib.log.c.b.a.d("WebSocketClient", "onMessage(text): $webSocket $str")
                    // A text reply counts as success with code 200, whatever its contents.
                    ResultNotifier.notifyResult(notifier, 200, true, "onMessage text: $str", messages)
                    latch.countDown()
                    this@WebSocketClient.closeWebSocket()
                }

                override fun onOpen(webSocket: WebSocket, response: Response) {
                    com.netease.nimlib.log.c.b.a.d(
                        "WebSocketClient",
                        "onOpen: $webSocket $response"
                    )
                    messages.add("onOpen $response ${com.netease.nimlib.report.d.a.a(true)} ${y.d()}")
                    // The request is packed from probeRequest.i() and then probeRequest.a().b().
                    // The remaining bytes of the resulting buffer are copied into an array for
                    // sending.
                    val probeRequest = com.netease.nimlib.push.a.b.c(address)
                    probeRequest.a(com.netease.nimlib.push.packet.b.c())
                    val packer = com.netease.nimlib.push.packet.c.b()
                    packer.a(probeRequest.i())
                    packer.a(probeRequest.a().b())
                    val encode = packer.b()
                    val encodeBytes = ByteArray(encode.remaining())
                    encode.get(encodeBytes)
                    // After a successful send the latch stays up, so the probe now waits for a
                    // reply, a close or failure event, or the await timeout.
                    val sent = webSocket.send(encodeBytes.toByteString())
                    if (sent) {
                        return
                    }
                    val str = "webSocket.send false: $address"
                    com.netease.nimlib.log.c.b.a.e("WebSocketClient", str)
                    // -2 marks a send that OkHttp did not enqueue.
                    ResultNotifier.notifyResult(notifier, -2, false, str, messages)
                    latch.countDown()
                    this@WebSocketClient.closeWebSocket()
                }

                override fun onMessage(webSocket: WebSocket, byteString: ByteString) {
                    com.netease.nimlib.log.c.b.a.d(
                        "WebSocketClient",
                        "onMessage bytes: $webSocket $address $byteString"
                    )
                    if (byteString == null) {
                        val str2 = "onMessage bytes is null: $address"
                        com.netease.nimlib.log.c.b.a.e("WebSocketClient", str2)
                        ResultNotifier.notifyResult(notifier, -3, false, str2, messages)
                    } else {
                        try {
                            val resultDecodeResponse = WebSocketClient.decodeResponse(this@WebSocketClient, byteString.toByteArray())
                            val text = "onMessage(bytes): $address $resultDecodeResponse"
                            com.netease.nimlib.log.c.b.a.d("WebSocketClient", text)
                            val packet = resultDecodeResponse.a
                            // The code comes from the decoded header's l() when a header exists,
                            // otherwise 200. The result is still reported as success when that
                            // code is not 200.
                            val resCode = if (packet != null) packet.l().toInt() else 200
                            ResultNotifier.notifyResult(notifier, resCode, true, text, messages)
                        } catch (th: Throwable) {
                            // Decode errors report -3 and include the raw bytes in hex in the
                            // message.
                            val errorText = "onMessage(bytes:${byteString.hex()}): $address $th"
                            com.netease.nimlib.log.c.b.a.e("WebSocketClient", errorText, th)
                            ResultNotifier.notifyResult(notifier, -3, false, errorText, messages)
                        }
                    }
                    latch.countDown()
                    this@WebSocketClient.closeWebSocket()
                }
            })
            try {
                // await returns false after l() ms without a countDown. The -4 result then wins
                // unless a callback has already reported, and ResultNotifier ignores any event
                // that arrives later.
                if (!latch.await((com.netease.nimlib.abtest.b.l()), timeUnit)) {
                    val str3 = "latch.await timeout: $address"
                    com.netease.nimlib.log.c.b.a.e("WebSocketClient", str3)
                    ResultNotifier.notifyResult(notifier, -4, false, str3, messages)
                    closeWebSocket()
                }
            } catch (e: InterruptedException) {
                val interruptedText = "latch.await interrupted: $address $e"
                com.netease.nimlib.log.c.b.a.e("WebSocketClient", interruptedText, e)
                ResultNotifier.notifyResult(notifier, -4, false, interruptedText, messages)
                closeWebSocket()
            }
        } catch (th2: Throwable) {
            com.netease.nimlib.log.c.b.a.e("WebSocketClient", "probe exception", th2)
        }
    }

    private fun closeWebSocket() {
        try {
            val webSocket = this.webSocket
            if (webSocket != null) {
                // Starts a close with status 1000. Clearing the field means repeated calls from
                // the listener and timeout paths do nothing.
                webSocket.close(1000, "Closing Connection")
                this.webSocket = null
            }
        } catch (th: Throwable) {
            com.netease.nimlib.log.c.b.a.e("WebSocketClient", "closeWebSocket exception", th)
        }
    }

    /**
     * Passes the object held as header to reader.a and logs it. It then returns a holder whose a
     * field is that header and whose b field is the reader.
     */
    private fun unpackResponse(bytes: ByteArray): com.netease.nimlib.biz.e.a.a {
        val reader = f(bytes)
        val header = com.netease.nimlib.push.packet.a()
        reader.a(header)
        com.netease.nimlib.log.c.b.a.d("WebSocketClient", "unpackResponse: $header")
        return com.netease.nimlib.biz.e.a.a().also {
            it.a = header
            it.b = reader
        }
    }
}
