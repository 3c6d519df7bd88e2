// Stands in for the app's backend: the helpers that build the answers' data (ordered JSON objects, lists,
// pages of a list, dates as the app shows them).
@file:JvmName("Json")

package server

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Page size of the paged lists. */
const val PAGE = 20

/** An ordered JSON object from key, value pairs; null values are left out when written. */
fun obj(vararg kv: Any?): MutableMap<String, Any?> {
    val m = LinkedHashMap<String, Any?>()
    var i = 0
    while (i + 1 < kv.size) {
        m[kv[i] as String] = kv[i + 1]
        i += 2
    }
    return m
}

fun arr(vararg xs: Any?): MutableList<Any?> = xs.toMutableList()

/** One page of a list from an offset. */
fun <T> page(all: List<T>, offset: Int, size: Int): MutableList<T> =
    if (offset >= all.size) ArrayList() else ArrayList(all.subList(offset, minOf(all.size, offset + size)))

/** A page object: the list under listKey, and whether more follow (hasNext / hasMore, as the beans name it). */
fun pageObj(listKey: String, all: List<*>, offset: Int): MutableMap<String, Any?> {
    val p = page(all, offset, PAGE)
    val more = offset + p.size < all.size
    return obj(listKey, p, "hasNext", more, "hasMore", more, "offset", offset + p.size, "total", all.size)
}

/** yyyy-MM-dd HH:mm:ss in GMT+03, the zone the app reads the server's times in (DateFormatter). */
fun date(t: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply {
    timeZone = TimeZone.getTimeZone("GMT+03")
}.format(Date(t))

fun day(t: Long): String = date(t).substring(0, 10)
