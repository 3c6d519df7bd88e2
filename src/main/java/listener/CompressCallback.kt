package listener

/**
 * Told the outcome of compressing one image: its source path and the compressed path, or null when
 * compression failed.
 */
fun interface CompressCallback {
    fun onResult(source: String?, compressPath: String?)
}
