package callback

/**
 * Told the final path a media item resolved to (null or blank when it did not resolve).
 */
interface ResolveCallback {
    fun onResolved(s: String?, resolvedPath: String?)
}
