package app.compress

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

/**
 * Writes a scaled-down copy of source into file: the image is decoded at a power-of-two sample
 * size that keeps its shorter side at least 1080 pixels, then saved as JPEG (PNG when file ends
 * in .png) at quality 60.
 */
class CompressEngine(private val source: ImageSource2, private val file: File) {

    fun compress(): File {
        val bounds = BitmapFactory.Options()
        bounds.inJustDecodeBounds = true
        source.open()?.use { BitmapFactory.decodeStream(it, null, bounds) }
        var sampleSize = 1
        val shorter = minOf(bounds.outWidth, bounds.outHeight)
        while (shorter / (sampleSize * 2) >= 1080) {
            sampleSize *= 2
        }
        val options = BitmapFactory.Options()
        options.inSampleSize = sampleSize
        val bitmap = source.open()?.use { BitmapFactory.decodeStream(it, null, options) }
            ?: throw IllegalStateException("cannot decode image: " + source.path)
        val format = if (file.name.lowercase().endsWith(".png")) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        FileOutputStream(file).use { bitmap.compress(format, 60, it) }
        bitmap.recycle()
        return file
    }
}
