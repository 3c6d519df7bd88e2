/*
 * Builds Retrofit UserApi services on OkHttp clients whose interceptors add a common set of
 * headers to each request they handle. addCommonHeaders gets the login token, which is loaded from
 * preferences while the cached value is empty, and a device payload string built once and kept in
 * cachedPayload. sOkHttpClient, behind api, only adds headers through CommonHeaderInterceptor.
 * sSignOkHttpClient, behind mySignService, uses SignInterceptor, which also rewrites POST bodies
 * as forms and replaces the signature field with a SHA-256 digest of the fields it lists. Both
 * services take their base URL from the domain_config preferences, falling back to the first entry
 * of DomainConfigHolder.domains.
 */
package com.example.module_net.http

import android.annotation.SuppressLint
import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import app.device.AppContextUtils
import app.device.DomainConfig
import app.device.DeviceInfo2
import app.device.PreferenceStore
import domain.DomainConfigHolder
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.Locale
import java.util.Random
import java.util.TreeMap
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit 配置管理类
 * 统一管理网络请求的相关配置
 */
object RetrofitManager {
    /**
     * Charset used to read a non-form POST body as text before it is parsed as JSON.
     */
    private val utf8: Charset = Charset.forName("UTF-8")

    // 登录令牌缓存
    var loginToken: String = ""

    // 国家信息缓存
    var locale: Locale? = null

    /**
     * Holds the Amor-Payload header value. While it is non-empty it is returned as is, so later
     * changes to locale or bundleId reach the header only if this is set back to empty.
     */
    var cachedPayload = ""

    // 组合打包标识缓存
    var bundleId: String? = null

    /**
     * Pool of 62 letters and digits from which SignInterceptor draws the 12 random characters of
     * randomCode.
     */
    private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

    /**
     * 获取国家代码
     */
    @SuppressLint("DefaultLocale")
    fun getCountryCode(): String {
        // A null locale, or one with no country, gives an empty string, and "USA" is used in its
        // place.
        return (locale?.isO3Country ?: "").ifEmpty { "USA" }
    }

    /**
     * 获取语言+国家组合(如 en_US、zh_CN )
     */
    @SuppressLint("DefaultLocale")
    fun getLocaleTag(): String {
        // Locale.toString joins language and country with an underscore: Locale("zh", "CN") gives
        // zh_CN. A null locale gives an empty string.
        return locale?.toString() ?: ""
    }

    private fun getAmorPayload(): String {
        if (AppContextUtils.isEmpty(cachedPayload)) {
            var deviceIdEncode = ""
            try {
                // Encoding escapes characters such as & and = so the value cannot break the
                // key=value&key=value layout. If encoding throws, the field stays empty.
                deviceIdEncode = URLEncoder.encode(DeviceInfo2.deviceID, "UTF-8")
            } catch (_: UnsupportedEncodingException) {
            }

            var channelNameEncode = ""
            try {
                channelNameEncode = URLEncoder.encode(DeviceInfo2.channelName, "UTF-8")
            } catch (_: UnsupportedEncodingException) {
            }

            val versionName = DeviceInfo2.getVersionName()
            // This local copy shadows the property of the same name, and the template below reads
            // the copy.
            val bundleId = bundleId
            val osVersion = android.os.Build.VERSION.SDK_INT

            val language = DeviceInfo2.language
            val countryCode = getCountryCode()
            val localeString = getLocaleTag()

            // Gives a query-style string such as
            // deviceId=D&channel=C&appVersion=1.2&platform=1&bundleId=B&osVersion=33&lang=en&region=USA&locale=en_US.
            cachedPayload =
                "deviceId=${deviceIdEncode}&channel=${channelNameEncode}&appVersion=${versionName}&platform=1&bundleId=${bundleId}&osVersion=${osVersion}&lang=${language}&region=${countryCode}&locale=${localeString}"
        }
        return cachedPayload
    }

    /**
     * 获取登录token
     */
    @JvmName("loadLoginToken")
    fun getLoginToken(): String {
        // Preferences are read only while the cached token is empty, so an empty stored token is
        // looked up again on each call.
        if (AppContextUtils.isEmpty(loginToken)) {
            loginToken = PreferenceStore.getString("login_user_token", "") ?: ""
        }
        return loginToken
    }

    /**
     * 获取baseurl
     */
    private fun getBaseUrl(): String {
        val defaultUrl = String.format("https://api.%s/voice/v1/api/", DomainConfigHolder.domains[0])
        val sharedPreferences = DomainConfig.appContext.getSharedPreferences("domain_config", Context.MODE_PRIVATE)
        return sharedPreferences.getString("Base_Url", defaultUrl) ?: defaultUrl
    }

    /**
     * 添加公参请求头
     *
     * @param requestBuilder 请求构建器
     * @param timestamp 时间戳
     */
    private fun addCommonHeaders(
        requestBuilder: Request.Builder,
        timestamp: String
    ) {
        // header() replaces any existing value with the same name, so these overwrite headers
        // already set on the original request. An empty token still sends "Bearer ".
        requestBuilder.header("Authorization", "Bearer " + getLoginToken())
        requestBuilder.header("Amor-Payload", getAmorPayload())
        requestBuilder.header("deviceId", DeviceInfo2.deviceID ?: "")
        requestBuilder.header("timestamp", timestamp)
        requestBuilder.header("parentPkgId", "10")
        requestBuilder.header("pkgId", "208")
        requestBuilder.header("isVpnConnected", DeviceInfo2.getVpnStatus())
        requestBuilder.header("simState", "")
        requestBuilder.header("simOperatorName", "")
        requestBuilder.header("phoneModel", android.os.Build.MODEL)
        requestBuilder.header("phoneBrand", android.os.Build.BRAND)
    }

    /**
     * 签名拦截器
     */
    class SignInterceptor : Interceptor {
        /**
         * The subclass keeps the Map<String, Any> type argument, so Gson can read the generic type
         * at runtime.
         */
        class MapTypeToken : TypeToken<Map<String, Any>>()

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest: Request = chain.request()
            /**
             * The same millisecond value goes into the timestamp header and the signed timestamp
             * field, so the two match.
             */
            val time = System.currentTimeMillis()
            // 重新请求 添加公参请求头
            val requestBuilder = originalRequest.newBuilder()
            addCommonHeaders(requestBuilder, time.toString())

            /**
             * Only POST requests have their body rewritten. Other methods get the headers and
             * nothing else.
             */
            if (originalRequest.method.equals("POST", ignoreCase = true)) {
                val params: MutableMap<String, Any?> = LinkedHashMap()

                val originalBody = originalRequest.body
                // contentLength() is -1 when the length is unknown. Such a body is treated like an
                // empty or missing one and adds no fields.
                if ((originalBody?.contentLength() ?: 0L) > 0L) {
                    if (originalBody is FormBody) {
                        // Names and values are decoded so they are signed in plain form.
                        // FormBody.Builder.add encodes them again later.
                        for (i in 0..<originalBody.size) {
                            params.put(
                                URLDecoder.decode(originalBody.encodedName(i), "UTF-8"),
                                URLDecoder.decode(originalBody.encodedValue(i), "UTF-8")
                            )
                        }
                    } else {
                        val buffer: Buffer = Buffer()
                        originalBody?.writeTo(buffer)
                        val jsonString = buffer.readString(utf8)

                        val type = MapTypeToken().type
                        // JSON numbers are taken from a JsonObject so they keep their text, so 5
                        // is signed and sent as "5". A body that parses to null makes the !! throw.
                        val jsonMap = GsonUtils.fromJson<Map<String, Any>?>(jsonString, type)
                        params.putAll(jsonMap!!)
                        val jsonObject = GsonUtils.fromJson(jsonString, JsonObject::class.java)
                        for ((key, element) in jsonObject.entrySet()) {
                            if (element.isJsonPrimitive && element.asJsonPrimitive.isNumber) {
                                params[key] = element.asJsonPrimitive.asNumber
                            }
                        }
                    }
                }

                // The signature field lists the names of the fields to sign, separated by commas,
                // for example "userId,amount".
                val signatureParamsString: Any? = params["signature"]
                val signatureParams = signatureParamsString?.toString()?.split(",")

                // Without a signature field, the body fields are posted back as a form with no
                // change to their values.
                if (!signatureParams.isNullOrEmpty()) {
                    val paramsToSign: MutableMap<String, Any?> = LinkedHashMap()
                    for (signatureParam in signatureParams) {
                        // A listed name that is missing from the body is signed with a null value,
                        // which append prints as "null".
                        val s = params[signatureParam]
                        paramsToSign.put(signatureParam, s)
                    }

                    val random: Random = Random()
                    val sb = java.lang.StringBuilder(12)
                    for (i in 0..<12) {
                        sb.append(ALPHABET[random.nextInt(ALPHABET.length)])
                    }

                    // randomCode is the 12 random characters followed by the device id, for
                    // example "aB3xYz09QwEr" + "D".
                    val randomCode = sb.toString() + DeviceInfo2.deviceID
                    // These three entries overwrite any listed field with the same name, so the
                    // signed timestamp, deviceId and randomCode always take these values.
                    paramsToSign.put("timestamp", time)
                    paramsToSign.put("deviceId", DeviceInfo2.deviceID)
                    paramsToSign.put("randomCode", randomCode)

                    // 按键名排序后拼接成 key=value&key=value
                    val sb2 = StringBuilder()
                    var index = 0
                    // TreeMap sorts keys by String order, with uppercase before lowercase, e.g.
                    // amount=5&deviceId=D&randomCode=R&timestamp=1700&userId=7.
                    val iterator = TreeMap(paramsToSign).entries.iterator()
                    while (iterator.hasNext()) {
                        val entry = iterator.next()
                        val key: String = entry.key
                        val value: Any? = entry.value
                        // Puts an & between entries, with none before the first one.
                        if (index > 0) {
                            sb2.append("&")
                        }

                        sb2.append(key).append("=").append(value)

                        index++
                    }

                    val secret = sb2.toString()
                    // SHA-256 gives 32 bytes, written as 64 lowercase hex digits. %02x prints a
                    // negative Byte in its unsigned form, so -1 becomes ff.
                    val messageDigest = MessageDigest.getInstance("SHA-256")
                    val hashBytes = messageDigest.digest(secret.toByteArray(Charsets.UTF_8))
                    val stringBuilder = java.lang.StringBuilder()
                    val hashSize = hashBytes.size
                    for (byteIndex in 0..<hashSize) {
                        val b = hashBytes[byteIndex]
                        stringBuilder.append(String.format("%02x", b))
                    }

                    // The hex digest replaces the list of field names under signature. randomCode
                    // is added as its own field, and the other fields keep their original values.
                    params.put("signature", stringBuilder.toString())
                    params.put("randomCode", randomCode)
                }

                // Every field, signed or not, is sent as form data, so a JSON body goes out as
                // application/x-www-form-urlencoded. Nested values are flattened with toString.
                val formBuilder: FormBody.Builder = FormBody.Builder()

                for (entry in params.entries) {
                    formBuilder.add(entry.key, entry.value.toString())
                }

                // Starts again from the original request, adds the headers again and replaces the
                // body with the form.
                val builder = originalRequest.newBuilder()
                addCommonHeaders(builder, time.toString())

                val newRequestBody: FormBody = formBuilder.build()
                builder.post(newRequestBody)
                return chain.proceed(builder.build())
            }

            return chain.proceed(requestBuilder.build())
        }
    }

    /**
     * 公参配置
     */
    class CommonHeaderInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            // Only headers change here. The method and body go through as they are.
            val originalRequest: Request = chain.request()
            val requestBuilder = originalRequest.newBuilder()
            val timestamp = System.currentTimeMillis()
            addCommonHeaders(requestBuilder, timestamp.toString())
            return chain.proceed(requestBuilder.build())
        }
    }

    /**
     * Service returned by api. It stays null until the first read.
     */
    private var apiService: UserApi? = null

    /**
     * 获取UserApi实例
     */
    val api: UserApi
        get() {
            // The first access builds the service with the base URL read at that moment. The
            // cached instance ignores any later change to Base_Url.
            val service = apiService
            if (service == null) {
                val newService: UserApi = Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(sOkHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(UserApi::class.java)
                apiService = newService
                return newService
            }
            return service
        }

    /**
     * Service on the signing client. It is built on first access, with the base URL read at that
     * time.
     */
    private val mySignService by lazy {
        Retrofit.Builder()
            .baseUrl(getBaseUrl())
            .client(sSignOkHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(UserApi::class.java)
    }

    /**
     * SignInterceptor is added as an application interceptor, so it runs once per call, before the
     * cache and the network.
     */
    private val sSignOkHttpClient by lazy {
        // 配置缓存
        val cacheSize =
            (1024 * 1024 * 100).toLong() // 100MB
        // The signing client and sOkHttpClient both use the same HttpCache directory under the app
        // cache.
        val cacheDirectory = File(Utils.getApp().cacheDir, "HttpCache")
        val cache = Cache(cacheDirectory, cacheSize)

        val builder = OkHttpClient.Builder()
            .cache(cache)
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
        // 添加签名拦截器
        builder.interceptors().add(SignInterceptor())

        builder.build()
    }

    /**
     * Client behind api. Its interceptor adds headers and leaves the body unsigned.
     */
    private val sOkHttpClient by lazy {
        // 配置缓存
        val cacheSize =
            (1024 * 1024 * 100).toLong() // 100MB
        val cacheDirectory = File(Utils.getApp().cacheDir, "HttpCache")
        val cache = Cache(cacheDirectory, cacheSize)

        val builder = OkHttpClient.Builder()
            .cache(cache)
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
        // 添加公共请求头拦截器
        builder.interceptors().add(CommonHeaderInterceptor())

        builder.build()
    }

}
