package stringutil

/** Ends a data class's toString: its last value, then the closing text. */
object ToStringHelper {
    /** [sb] with [value] and then [suffix] appended: "Size(w=2, h=", ")" and 3 give "Size(w=2, h=3)". */
    @JvmStatic
    fun finishWithValue(sb: StringBuilder, suffix: String, value: Int): String = sb.append(value).append(suffix).toString()
}
