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

    /** [prefix] followed by [value], as an id is shown: 12 and "ID: " give "ID: 12". */
    @JvmStatic
    fun withPrefix(value: Any?, prefix: String): String = "$prefix$value"

    /** [value] followed by [suffix], as a reward count is shown: 5 and "x" give "5x". */
    @JvmStatic
    fun formatWithSuffix(value: Int, suffix: String): String = "$value$suffix"

    /** [first] and [second] joined by [separator] inside [prefix] and [suffix]: 1, 3 give "(1/3)". */
    @JvmStatic
    fun buildIntMessage(first: Int, second: Int, prefix: String, separator: String, suffix: String): String =
        "$prefix$first$separator$second$suffix"
}
