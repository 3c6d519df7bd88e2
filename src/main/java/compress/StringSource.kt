package compress

import app.compress.ImageSource2
import java.io.FileInputStream
import java.io.InputStream

/**
 * An image given by its file path; index is its place in the list being compressed.
 */
class StringSource(override val path: String, val index: Int) : ImageSource2 {
    override fun open(): InputStream = FileInputStream(path)
}
