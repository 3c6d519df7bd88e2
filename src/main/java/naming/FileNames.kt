package naming

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Names for files the app writes.
 */
object FileNames {

    /**
     * prefix followed by the current time to the millisecond, e.g. "CMP_20240101_120000123".
     */
    fun build(prefix: String): String =
        prefix + SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(Date())
}
