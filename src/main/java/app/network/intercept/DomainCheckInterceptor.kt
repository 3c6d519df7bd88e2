/*
 * Watches each HTTP call that passes through the OkHttp chain. It posts an EmptyResponse event on
 * the default EventBus when the server answers 500, or when certain network failures happen while
 * the device reports a connection. The response is returned unchanged, and every IOException is
 * rethrown after the check. The interceptor only adds a side signal and keeps no state between
 * calls.
 */
package app.network.intercept

import app.model2.EmptyResponse
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import org.greenrobot.eventbus.EventBus
import java.io.IOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import okhttp3.Interceptor
import okhttp3.Response

class DomainCheckInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val url = originalRequest.url.toString()
        LogUtils.e("域名检测", url)
        try {
            val response = chain.proceed(originalRequest)
            LogUtils.e("域名检测", "code:${response.code}")
            // Only an exact 500 triggers the event; other 5xx and 4xx codes pass through silently.
            if (response.code == 500) {
                EventBus.getDefault().post(EmptyResponse())
            }
            return response
        } catch (e: IOException) {
            LogUtils.e("域名检测", "IOException:${e.message}")
            //部分请求例外处理
            if (url.contains("user/login/google") || url.contains("user/login/password/v2")) {
                var showErrorToast = false
                // On the login paths, a signal is sent only when NetworkUtils.isConnected() is true
                // and the error is a host, route, connect-phase or TLS failure.
                if (NetworkUtils.isConnected()) {
                    if (e is UnknownHostException || e is ConnectException || e is NoRouteToHostException) {
                        showErrorToast = true
                    } else if (e is SocketTimeoutException) {
                        //连接阶段超时
                        val msg = e.message
                        if (msg != null && msg.contains("connect")) {
                            showErrorToast = true
                        }
                    } else if (e is SSLHandshakeException || e is SSLPeerUnverifiedException) {
                        showErrorToast = true
                    }
                }
                if (showErrorToast) {
                    EventBus.getDefault().post(EmptyResponse())
                }
            } else if (NetworkUtils.isConnected() && e is UnknownHostException) {
                EventBus.getDefault().post(EmptyResponse())
            }
            // Rethrown in every branch, so the caller still sees the original failure.
            throw e
        }
    }
}
