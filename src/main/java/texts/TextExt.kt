package texts

/** This text, or "" when it is null, for showing in a view. */
fun String?.safeText(): String = this ?: ""

/** Whether this text holds anything: not null and not empty. */
fun String?.isValidText(): Boolean = !isNullOrEmpty()
