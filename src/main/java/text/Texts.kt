package text

/** String helpers for the app's own text building. */
object Texts {
    /** Joins the parts in order with nothing between them; a null part adds nothing. */
    @JvmStatic
    fun join(vararg parts: String?): String = parts.joinToString("") { it.orEmpty() }
}
