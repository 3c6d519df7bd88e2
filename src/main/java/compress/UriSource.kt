package compress

import android.net.Uri
import app.compress.ImageCompressor
import app.compress.ImageSource2
import java.io.InputStream

/**
 * An image given as a Uri, read through the content resolver of the state's context; index is its
 * place in the list being compressed.
 */
class UriSource(val state: ImageCompressor.CompressState, val uri: Uri, val index: Int) : ImageSource2 {
    /** A content Uri as it is (the compressor resolves it); any other, such as a file Uri, by its path. */
    override val path: String
        get() = if ("content" == uri.scheme) uri.toString() else uri.path ?: uri.toString()

    override fun open(): InputStream? = state.context!!.contentResolver.openInputStream(uri)
}
