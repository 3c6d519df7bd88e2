package app.compress

import java.io.InputStream

/**
 * One image handed to ImageCompressor: its path (a file path or a content Uri string) and a fresh
 * stream over its bytes.
 */
interface ImageSource2 {
    val path: String?

    fun open(): InputStream?
}
