package app.compress

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * Reads the file path (the _data column) behind a content Uri.
 */
object UriPathUtils {

    /**
     * Returns null when uri is null, the query finds nothing or fails.
     */
    fun getDataColumn(context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
        if (uri == null) return null
        return try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), selection, selectionArgs, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)) else null
            }
        } catch (e: Exception) {
            null
        }
    }
}
