@file:JvmName("StringExtKt")

package com.example.common.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Base64
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.module_net.response.UserBean
import com.so.utils.NativeUtils
import java.security.MessageDigest
import javax.crypto.Cipher
import kotlin.reflect.AppHelpers

val WHITESPACE: Regex = "\\s+".toRegex()
private val privateKey by lazy { NativeUtils.getAesKey(BaseApplication.mContext) }

// Turns a relative path into a full URL using the configured prefix; refreshes the config when none is known yet.
fun String?.resolveUrl(): String {
    // Whitespace is removed everywhere in the string, not only at the ends, and a null receiver
    // becomes "".
    val url = this?.trim().orEmpty().replace(WHITESPACE, "")
    if (url.isEmpty()) return ""

    // The case-insensitive match also covers "https", so absolute URLs pass through unchanged.
    if (url.startsWith("http", ignoreCase = true)) return url

    val prefix = SystemConfigManager.systemConfig?.ossUrlPrefix?.trim().orEmpty()
    if (prefix.isEmpty()) {
        // With no prefix known yet, a refresh is started and the caller gets the relative path
        // back as is.
        SystemConfigManager.refreshConfig()
        return url
    }

    val finalUrl = buildString {
        if (url.startsWith("/") && prefix.endsWith("/")) {
            append(prefix)
            append(url.removePrefix("/"))
        } else if (!url.startsWith("/") && !prefix.endsWith("/")) {
            append(prefix)
            append("/")
            append(url)
        } else {
            append(prefix)
            append(url)
        }
    }

    return finalUrl
}

@JvmName("resolveUrlOf")
fun resolveUrl(url: String?): String = url.resolveUrl()

fun String?.isSvga() = this?.uppercase() == "SVGA"

/**
 * 6 is the length of "lumora", so only that prefix is cut.
 */
fun String.removeBrandPrefix(): String = if (this.startsWith("lumora")) this.substring(6) else this
fun String.addBrandPrefix(): String = if (this.startsWith("lumora")) this else "lumora${this}"
fun String.appendPackageName(): String = "${this}packageName=Lumora"

/** The IM account of a user id: the key prefix the IM login puts before the id (UserBean.idKey). */
fun String.addImAccountPrefix(): String = if (this.startsWith(UserBean.keyPrefix)) this else UserBean.keyPrefix + this

/** The user id of an IM account: the account without the IM login's key prefix. */
fun String.removeImAccountPrefix(): String = this.removePrefix(UserBean.keyPrefix)

fun String.appendUserId(userId : String) : String = "${this}toUserId=${userId}"

fun String.appendAmpersand(): String = "${this}&"

/** Drops the "&" that a chain of appends leaves at the end. */
fun String.formatParams(): String = removeSuffix("&")

fun md5(input: String?): String {
    try {

        val md = MessageDigest.getInstance("MD5")
        val digest = md.digest(input?.toByteArray())
        val hexString = StringBuilder()

        for (b in digest) {
            // Masking with 0xFF keeps negative bytes from sign-extending, and padding gives two
            // hex digits per byte (32 in all).
            val hex = Integer.toHexString(0xFF and b.toInt())
            if (hex.length == 1) hexString.append('0')
            hexString.append(hex)
        }

        return hexString.toString()

    } catch (e: Exception) {
        e.printStackTrace()
    }

    return ""

}

// Decrypts each Base64-encoded RSA chunk and concatenates the plain texts.
fun List<String>.decryptAndJoin(): String {
    val decryptedList = this.map { encrypted ->
        try {
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.DECRYPT_MODE, privateKey)

            val decoded = Base64.decode(encrypted, Base64.NO_WRAP)
            val decrypted = cipher.doFinal(decoded)
            String(decrypted)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
    return decryptedList.joinToString(""){ it }
}

fun Int.getStringRes(): String = BaseApplication.mContext.getString(this)

/** The string resource [id] in the app's current language. */
@JvmName("getStringResOf")
fun getStringRes(id: Int): String = id.getStringRes()

fun String.copyToClipboard() {
    val clipboard = BaseApplication.mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(null, this)
    clipboard.setPrimaryClip(clip)
    AppHelpers.showToast(R.string.text_copy_success.getStringRes())
}

/** Copies [text] to the clipboard, as [String.copyToClipboard] does. */
@JvmName("copyTextToClipboard")
fun copyToClipboard(text: String) = text.copyToClipboard()

fun String.encryptParams(): String {
    // Empty input skips the native call. A failure returns "".
    if (this.isEmpty()) return this
    return try {
        NativeUtils.requestParamsEncrypt(BaseApplication.mContext, this)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}
