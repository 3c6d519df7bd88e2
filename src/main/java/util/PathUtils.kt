package util

/** True when [path] names something, that is, it is not empty. */
fun isPathValid(path: CharSequence): Boolean = path.isNotEmpty()
