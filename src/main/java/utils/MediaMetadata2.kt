/*
 * Reads a local image's pixel size, or a video's size and length, and gives zero for any value
 * that cannot be read.
 */
package utils

import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever

/**
 * Size (and for videos, length) of a local media file; zero where it cannot be read.
 */
object MediaMetadata2 {

    class Info(@JvmField val width: Int, @JvmField val height: Int, @JvmField val duration: Long)

    @JvmStatic
    fun getImageInfo(context: Context, path: String): Info {
        /**
         * Bounds-only decoding fills outWidth and outHeight without allocating pixels. An
         * unreadable file leaves them at -1, which the coercion turns into 0.
         */
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        return Info(options.outWidth.coerceAtLeast(0), options.outHeight.coerceAtLeast(0), 0L)
    }

    @JvmStatic
    fun getVideoInfo(context: Context, path: String): Info {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            // Each key comes back as text or null. A null or text that is not a whole number, such
            // as "12.5", reads as 0. The finally block releases the retriever on the failure path
            // too.
            fun read(key: Int) = retriever.extractMetadata(key)?.toLongOrNull() ?: 0L
            Info(
                read(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH).toInt(),
                read(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT).toInt(),
                read(MediaMetadataRetriever.METADATA_KEY_DURATION)
            )
        } catch (e: Exception) {
            Info(0, 0, 0L)
        } finally {
            retriever.release()
        }
    }
}
