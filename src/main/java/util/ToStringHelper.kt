package util

import com.google.android.gms.common.api.CommonStatusCodes
import java.io.File

/** Small string helpers shared by the login, game-package and chat code. */
object ToStringHelper {
    /** [first], [separator] and [second] joined; a null part is left out. */
    @JvmStatic
    fun joinWithSeparator(first: Any?, separator: String, second: Any?): String =
        listOfNotNull(first, second).joinToString(separator)

    /** The three parts joined, as a file name is built from its base name, a dot and its extension. */
    @JvmStatic
    fun concat(first: String?, second: String?, third: String?): String =
        (first ?: "") + (second ?: "") + (third ?: "")

    /** Whether [path] names an existing, non-empty file. */
    @JvmStatic
    fun isFileValid(path: String?): Boolean = path != null && File(path).let { it.isFile && it.length() > 0 }

    /** The message shown when a sign-in through [source] fails with the Play services [statusCode]. */
    @JvmStatic
    fun toErrorMessage(statusCode: Int, source: String): String =
        "$source sign-in failed: " + CommonStatusCodes.getStatusCodeString(statusCode)
}
