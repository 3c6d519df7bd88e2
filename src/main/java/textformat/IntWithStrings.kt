package textformat

/** The number written between [prefix] and [suffix], e.g. 3.buildIntWithStrings("(", ")") is "(3)". */
fun Int.buildIntWithStrings(prefix: String, suffix: String): String = prefix + this + suffix
