package bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * Decodes a bitmap from one kind of source (a byte array, a file path).
 */
abstract class BitmapDecoder<T> {
    abstract fun decode(data: T, options: BitmapFactory.Options?): Bitmap?
}
