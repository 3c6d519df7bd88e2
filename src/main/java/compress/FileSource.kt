package compress

import app.compress.ImageSource2
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/**
 * An image given as a File; index is its place in the list being compressed.
 */
class FileSource(val file: File, val index: Int) : ImageSource2 {
    override val path: String
        get() = file.absolutePath

    override fun open(): InputStream = FileInputStream(file)
}
