/*
 * Supplies app and device identity values from the companion object: distribution channel, a
 * language tag, the Android ID, a persistent device ID, the version name and VPN state. Each value
 * is computed on first read and most are kept in private cache fields afterwards. appContext must
 * be assigned before channelName, androidID or deviceID is read, since those dereference it with
 * !!, while language and getVpnStatus fall back when it is null. deviceID builds on androidID,
 * reads PreferenceStore key "device_id" first, and writes back whatever it derives.
 */
package app.device

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import app.locale.LocaleRegistry
import app.util.HexDigits
import com.blankj.utilcode.util.AppUtils
import com.meltador.selrevik.MainApplication
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

/**
 * 获取应用内配置数据
 */
class DeviceInfo2 {

    companion object {
        var appContext: MainApplication? = null

        private var cachedChannel: String = ""
        val channelName: String
            get() {
                // Reads the manifest meta-data only while the cache counts as empty; a
                // NameNotFoundException returns "" without caching, so the lookup is retried on
                // the next read.
                if (AppContextUtils.isNullOrEmpty(cachedChannel)) {
                    try {
                        val pm = appContext!!.applicationContext.packageManager
                        val appInfo = pm.getApplicationInfo(
                            appContext!!.applicationContext.packageName,
                            PackageManager.GET_META_DATA
                        )
                        val metaData = appInfo.metaData
                        cachedChannel = metaData.getString("CHANNEL_NAME")!!
                        return cachedChannel
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        return ""
                    }
                } else
                    return cachedChannel
            }

        /**
         * Public, so assigning null makes the next read of language recompute from preferences and
         * system locales.
         */
        var cachedLanguage: String? = null
        val language: String?
            get() {
                if (cachedLanguage == null) {
                    // A stored value of -2, the same value passed as getInt's first argument,
                    // selects the system-locale path; any other value is resolved by
                    // LocaleRegistry.getLocaleFor.
                    val l = PreferenceStore.getInt(-2, "LANGUAFE")
                    val info = if (l == -2) {
                        var a: Locale
                        val context = appContext
                        if (context != null) {
                            val config = context.resources.configuration
                            val locales = config.locales
                            // locales[0] is kept when no locale in the list has a non-empty ISO3
                            // country.
                            a = locales.get(0)
                            // 取第一个带有国家代码的 Locale
                            for (i in 0 until locales.size()) {
                                val country = locales.get(i)
                                if (country.isO3Country.isNullOrEmpty()) {
                                    continue
                                }
                                a = country
                                break
                            }
                        } else {
                            a = Locale.getDefault()
                        }

                        // Only the language part is compared, so the first registry entry with
                        // that language wins whatever its country; no match falls back to
                        // LocaleRegistry.defaultLocale.
                        LocaleRegistry.localeByCode.values
                            .firstOrNull {
                                it.language == a.language
                            }
                            ?: LocaleRegistry.defaultLocale
                    } else {
                        LocaleRegistry.getLocaleFor(l)
                    }
                    // Produces the language alone or language_COUNTRY, e.g. language "en" with
                    // country "US" gives "en_US".
                    var s = info.language
                    val c = info.country
                    if (!c.isNullOrEmpty()) {
                        s += "_$c"
                    }
                    cachedLanguage = s
                }
                return cachedLanguage
            }

        private var cachedAndroidId: String? = null
        @get:SuppressLint("HardwareIds")
        val androidID: String?
            get() {
                // A null result from Settings leaves the cache null, so the lookup repeats on
                // every read.
                if (cachedAndroidId == null) {
                    cachedAndroidId = Settings.Secure.getString(
                        appContext!!.contentResolver,
                        Settings.Secure.ANDROID_ID
                    )
                }
                return cachedAndroidId
            }

        private var cachedDeviceId: String? = null
        val deviceID: String?
            get() {
                if (AppContextUtils.isNullOrEmpty(cachedDeviceId)) {
                    var id: String
                    // A previously stored id takes priority over both derivations, so once written
                    // the value stays fixed.
                    id = PreferenceStore.getString("device_id", "")
                    if (id.isEmpty()) {
                        // A null ANDROID_ID is treated as empty, so the hashed branch runs for
                        // a missing or empty id.
                        val androidID = androidID.orEmpty()
                        if (androidID.isEmpty()) {
                            val sb = StringBuilder()
                            val manufacturer = Build.BRAND.replace(" ", "")
                            // Appending the current time makes every fresh derivation differ, even
                            // on identical devices, which is why the result is persisted below.
                            val ua = (System.getProperty("http.agent") ?: "") + System.currentTimeMillis()
                            val uaBytes = try {
                                ua.toByteArray(charset("UTF-8"))
                            } catch (e: UnsupportedEncodingException) {
                                throw IllegalStateException("UTF-8: $e")
                            }
                            try {
                                val md5 = MessageDigest.getInstance("MD5");
                                val md5Bytes = md5.digest(uaBytes);
                                // 每个字节转为两个十六进制字符
                                val hexDigits = HexDigits.DIGITS
                                // MD5 yields 16 bytes, hence 32 hex characters; with brand "Google
                                // Pixel" the id is "GooglePixel" plus 32 characters, 43 in all.
                                val hexChars = CharArray(md5Bytes.size shl 1)
                                var pos = 0
                                for (b in md5Bytes) {
                                    val v = b.toInt()
                                    // Masking before the shift discards sign extension: byte 0xA7
                                    // becomes Int -89, (v and 0xf0) ushr 4 is 10 and v and 0xf is
                                    // 7, giving DIGITS[10] then DIGITS[7].
                                    hexChars[pos++] = hexDigits[(v and 0xf0) ushr 4]
                                    hexChars[pos++] = hexDigits[v and 0xf]
                                }
                                id = sb.append(manufacturer).append(String(hexChars)).toString()
                            } catch (e: NoSuchAlgorithmException) {
                                throw RuntimeException(e.message);
                            }
                        } else {
                            id =
                                Build.BRAND.replace(" ", "") + androidID
                        }
                        // Caps the id at 50 characters; in the hashed branch a brand longer than
                        // 18 characters pushes the tail of the hash past the cut.
                        if (id.length > 50) {
                            id = id.substring(0, 50)
                        }
                        PreferenceStore.putString(
                            "device_id",
                            id
                        )
                    }
                    cachedDeviceId = id
                }
                return cachedDeviceId
            }

        private var cachedVersionName: String? = null
        fun getVersionName(): String? {
            // Asks AppUtils again on each call while AppContextUtils.isNullOrEmpty reports the
            // cache empty.
            if (AppContextUtils.isNullOrEmpty(cachedVersionName)) {
                cachedVersionName = AppUtils.getAppVersionName()
            }
            return cachedVersionName
        }

        /**
         * Not cached: every call scans all networks and returns "YES" at the first with VPN
         * transport, otherwise "NO", including when appContext is null.
         */
        fun getVpnStatus(): String {
            var vpnStatus = "NO"
            val context = appContext
            if (context != null) {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val allNetworks = connectivityManager.allNetworks

                for (network in allNetworks) {
                    val capabilities = connectivityManager.getNetworkCapabilities(network)
                    if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        vpnStatus = "YES"
                        break
                    }
                }
            }
            return vpnStatus
        }
    }
}
