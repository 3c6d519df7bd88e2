/*
 * Decodes the image file at the given path into a Bitmap with BitmapFactory; the result is null
 * when the file cannot be decoded.
 */
package bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object FileBitmapDecoder : BitmapDecoder<String>() {

    override fun decode(data: String, options: BitmapFactory.Options?): Bitmap? {
        return BitmapFactory.decodeFile(data, options)
    }
}
