/*
 * Decodes the entire byte array, from offset zero to its full length, into a Bitmap with
 * BitmapFactory, passing options through unchanged.
 */
package bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object ByteArrayBitmapDecoder : BitmapDecoder<ByteArray>() {

    override fun decode(data: ByteArray, options: BitmapFactory.Options?): Bitmap? {
        return BitmapFactory.decodeByteArray(data, 0, data.size, options)
    }
}
