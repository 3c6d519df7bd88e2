package utils

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Uris for the app's own files, handed to screens of this app (the crop screen).
 */
object UriHelper {
    @JvmStatic
    fun getUriForFile(context: Context, file: File): Uri = Uri.fromFile(file)
}
