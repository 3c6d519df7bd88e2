/*
 * Rewrites each outgoing request as a signed JSON POST. The original form or JSON-object body is
 * read into a map. If that map has a signature field naming other fields, the field is replaced by
 * a SHA-256 hash over those fields plus a timestamp, the device id and a random code. The map is
 * then wrapped with a RequestContext of token, device, locale and build data, and serialized by
 * Gson as the new body.
 */
package app.network.intercept

import android.os.Build
import app.device.DeviceInfo2
import app.model.RequestContext
import app.model.SignedRequest
import com.blankj.utilcode.util.GsonUtils
import com.example.module_net.http.RetrofitManager
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import java.net.URLDecoder
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.Random
import java.util.TreeMap

class SignInterceptor : Interceptor {
    companion object {
        private val random = Random()
        private val utf8Charset = Charset.forName("UTF-8")
        private const val CHARACTER_POOL = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val bodyMap = mutableMapOf<String, Any?>()
        var request = chain.request()
        val body = request.body
        // contentLength() gives -1 when the length is unknown and 0 for an empty body, and both
        // skip parsing, so the data map is sent empty.
        if ((body?.contentLength() ?: 0L) > 0L) {
            if (body is FormBody) {
                for (i in 0 until body.size) {
                    // Names and values are stored percent-decoded, so a field sent as "a%20b" is
                    // signed and resent as "a b".
                    val name = URLDecoder.decode(body.encodedName(i), "UTF-8")
                    val value = URLDecoder.decode(body.encodedValue(i), "UTF-8")
                    bodyMap[name] = value
                }
            } else {
                val buffer = Buffer()
                body?.writeTo(buffer)
                val responseString: String = buffer.readString(utf8Charset)
                // A non-form body must be a JSON object; an array or plain text makes asJsonObject
                // throw, and the request fails here.
                val jsonObject = JsonParser().parse(responseString).asJsonObject
                for ((key, value) in jsonObject.entrySet()) {
                    bodyMap[key] = toPlainValue(value)
                }
            }
        }
        val timestamp: Long = System.currentTimeMillis()
        // The signature field holds a comma-separated list of field names, such as "a,b", and is
        // overwritten with the hash further down.
        var signStr: String? = bodyMap["signature"]?.toString()
        val sArray : List<String>? = if (signStr != null) {
            signStr.split(",")
        } else {
            null
        }
        if (!sArray.isNullOrEmpty()) {
            var signatureMap = mutableMapOf<String, Any?>()
            for (key in sArray) {
                // A listed name that is missing from the body maps to null and is signed as
                // "key=null"; a name listed twice is signed once.
                signatureMap[key] = bodyMap[key]
            }
            // randomCode is 12 characters drawn from the 62-character pool followed by the device
            // id, and the same value is both signed and sent in the data.
            val xi: Int = 12
            val buffer = StringBuilder(xi)
            val rnd = Random()
            repeat(xi) {
                buffer.append(CHARACTER_POOL[rnd.nextInt(CHARACTER_POOL.length)])
            }
            var randomCode: String = buffer.toString()
            randomCode = randomCode + DeviceInfo2.deviceID
            // These keys are put after the listed fields, so a listed field named timestamp,
            // deviceId or randomCode is replaced here.
            signatureMap["timestamp"] = timestamp
            signatureMap["deviceId"] = DeviceInfo2.deviceID
            signatureMap["randomCode"] = randomCode
            val signParams = StringBuilder()
            // TreeMap sorts the keys, so the signed string has a fixed order. For example, a=1 and
            // b=2 give "a=1&b=2&deviceId=…&randomCode=…&timestamp=…".
            val sortedMap = TreeMap(signatureMap)
            for ((i, entry) in sortedMap.entries.withIndex()) {
                if (i > 0) signParams.append("&")
                signParams.append(entry.key).append("=").append(entry.value)
            }
            val sha256 = MessageDigest.getInstance("SHA-256")
            // toByteArray() uses UTF-8, and the 32 digest bytes become 64 lowercase hex
            // characters, because %02x prints a negative byte such as -1 as "ff".
            val hashBytes = sha256.digest(signParams.toString().toByteArray())
            val sb = StringBuilder()
            for (i in hashBytes.indices) {
                sb.append(String.format("%02x", hashBytes[i]))
            }
            signStr = sb.toString()
            bodyMap["signature"] = signStr
            // Only signature and randomCode are added to the data; the signed timestamp and device
            // id are sent in the context instead.
            bodyMap["randomCode"] = randomCode
        }
        val token = "bearer ${RetrofitManager.getLoginToken()}"
        val version = DeviceInfo2.getVersionName() ?: ""
        val bundleId = RetrofitManager.bundleId ?: ""
        val channelKey = DeviceInfo2.channelName
        val deviceId = DeviceInfo2.deviceID
        val language = DeviceInfo2.language ?: ""
        val localeTag = RetrofitManager.getLocaleTag()
        // method is the last path segment, for example "visitor" for .../user/login/visitor; a URL
        // that ends in a slash gives an empty segment.
        val paramkey = chain.request().url.pathSegments.last()
        val osVersion = Build.VERSION.SDK_INT.toString()
        val netType = "1"
        val countryCode = RetrofitManager.getCountryCode()
        val brand = Build.BRAND
        val model = Build.MODEL
        val manufacturer = brand + model
        val randomSign = manufacturer + timestamp.toString() + random.nextLong().toString();
        val emulator = 208
        val sdkSandbox = 10
        val sdkPlatform = "Sawtna"
        val currentTimestamp = timestamp
        val vpnStauts = DeviceInfo2.getVpnStatus()
        val context_property = ""
        val signList = ""
        val context = RequestContext(
            token = token,
            appVersion = version,
            bundleId = bundleId,
            channel = channelKey,
            deviceId = deviceId,
            lang = language,
            locale = localeTag,
            method = paramkey,
            osVersion = osVersion,
            platform = netType,
            region = countryCode,
            traceId = randomSign,
            pkgId = emulator,
            parentPkgId = sdkSandbox,
            appName = sdkPlatform,
            timestamp = currentTimestamp,
            isVpnConnected = vpnStauts,
            simState = context_property,
            simOperatorName = signList,
            phoneModel = model,
            phoneBrand = brand,
        )
        val signedRequest = SignedRequest(
            context = context,
            data = bodyMap
        )
        val jsonStr = GsonUtils.toJson(signedRequest)
        val mediaType = "application/json; charset=UTF-8".toMediaType()
        val newBody = jsonStr.toRequestBody(mediaType)
        // The new body is always attached with post(), so a GET or PUT leaves here as a POST,
        // while the URL and headers are kept.
        request = request.newBuilder()
            .post(newBody)
            .build()
        return chain.proceed(request)
    }
}
