package com.example.common.utils.ninepatch

import android.content.res.Resources
import android.graphics.Bitmap

/** How a loaded bitmap carries its nine-patch data, if at all. */
enum class BitmapType {
    /** Decoded from a compiled .9.png: the chunk comes with the bitmap. */
    NinePatch {
        override fun toChunk(bitmap: Bitmap): NinePatchChunk = NinePatchChunk.fromCompiled(bitmap.ninePatchChunk)
    },

    /** A plain bitmap that still has the 1px black-marker border. */
    RawNinePatch {
        override fun toChunk(bitmap: Bitmap): NinePatchChunk = NinePatchChunk.fromRaw(bitmap)

        /** The bitmap without its border, at the source bitmap's density. */
        override fun toBitmap(resources: Resources, bitmap: Bitmap, chunk: NinePatchChunk): Bitmap =
            Bitmap.createBitmap(bitmap, 1, 1, bitmap.width - 2, bitmap.height - 2).also { it.density = bitmap.density }
    },

    /** An ordinary image. */
    PlainImage;

    open fun toChunk(bitmap: Bitmap): NinePatchChunk = throw UnsupportedOperationException("$name has no nine-patch chunk")

    open fun toBitmap(resources: Resources, bitmap: Bitmap, chunk: NinePatchChunk): Bitmap = bitmap
}
