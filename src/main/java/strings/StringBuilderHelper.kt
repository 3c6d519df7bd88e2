package strings

/** String building helpers. */
object StringBuilderHelper {
    /** Appends [items] to [builder] comma-separated, then [suffix], and gives the text. */
    @JvmStatic
    fun appendAndClose(builder: StringBuilder, items: List<*>, suffix: String): String {
        items.joinTo(builder, ", ")
        builder.append(suffix)
        return builder.toString()
    }
}
