/*
 * Rejects any request sent without a login token unless its URL matches one of a fixed set of
 * public endpoints; every other request passes through unchanged.
 */
package app.network.intercept

import com.example.module_net.http.RetrofitManager
import com.net.retrofit.interceptors.UnauthorizedException
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor : Interceptor {

    companion object {
        private val noAuthPaths = listOf<String>(
            "user/banner/boot",
            "app/start/info",
            "user/login/google",
            "user/login/password/v2",
            "app/config/system",
            "user/login/visitor"
        )
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestPath = chain.request().url.toString()
        val auth = RetrofitManager.getLoginToken()
        // A non-empty token lets every path through, so this list is checked only when no token is
        // stored.
        if (auth.isEmpty()) {
            val validPath = noAuthPaths.firstOrNull { requestPath.contains(it) }
            if (validPath.isNullOrEmpty()) {
                throw UnauthorizedException()
            }
        }
        return chain.proceed(chain.request())
    }
}
