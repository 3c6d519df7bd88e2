package com.example.common.utils.ninepatch

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The stretch regions and content padding of a nine-patch bitmap. [data] is the chunk in the
 * serialized form NinePatchDrawable takes.
 */
class NinePatchChunk(val data: ByteArray, val padding: Rect) {

    companion object {
        private const val NO_COLOR = 0x00000001

        /** Reads the padding out of a compiled chunk (the one a decoded .9.png carries). */
        @JvmStatic
        fun fromCompiled(chunk: ByteArray): NinePatchChunk {
            val buffer = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder())
            val left = buffer.getInt(12)
            val right = buffer.getInt(16)
            val top = buffer.getInt(20)
            val bottom = buffer.getInt(24)
            return NinePatchChunk(chunk, Rect(left, top, right, bottom))
        }

        /**
         * True for a bitmap that still has the 1px nine-patch border: at least 3x3, transparent
         * corners, border pixels only opaque black or transparent, and at least one stretch
         * marker on the top and on the left edge.
         */
        @JvmStatic
        fun isRawNinePatch(bitmap: Bitmap): Boolean {
            val width = bitmap.width
            val height = bitmap.height
            if (width < 3 || height < 3) return false
            if (!isTransparent(bitmap.getPixel(0, 0)) || !isTransparent(bitmap.getPixel(width - 1, 0)) ||
                !isTransparent(bitmap.getPixel(0, height - 1)) || !isTransparent(bitmap.getPixel(width - 1, height - 1))
            ) return false
            for (x in 1 until width - 1) {
                if (!isBorderPixel(bitmap.getPixel(x, 0)) || !isBorderPixel(bitmap.getPixel(x, height - 1))) return false
            }
            for (y in 1 until height - 1) {
                if (!isBorderPixel(bitmap.getPixel(0, y)) || !isBorderPixel(bitmap.getPixel(width - 1, y))) return false
            }
            return markers(bitmap, true, 0).isNotEmpty() && markers(bitmap, false, 0).isNotEmpty()
        }

        /** Builds the chunk from the border of a raw nine-patch bitmap, in content coordinates. */
        @JvmStatic
        fun fromRaw(bitmap: Bitmap): NinePatchChunk {
            val contentWidth = bitmap.width - 2
            val contentHeight = bitmap.height - 2
            val xDivs = markers(bitmap, true, 0)
            val yDivs = markers(bitmap, false, 0)
            // The bottom row and right column mark the content area; without them it is the whole image.
            val xPad = markers(bitmap, true, bitmap.height - 1)
            val yPad = markers(bitmap, false, bitmap.width - 1)
            val padding = Rect(
                if (xPad.isEmpty()) 0 else xPad.first(),
                if (yPad.isEmpty()) 0 else yPad.first(),
                if (xPad.isEmpty()) 0 else contentWidth - xPad.last(),
                if (yPad.isEmpty()) 0 else contentHeight - yPad.last()
            )
            val colorCount = (xDivs.size + 1) * (yDivs.size + 1)
            val size = 32 + 4 * (xDivs.size + yDivs.size + colorCount)
            val buffer = ByteBuffer.allocate(size).order(ByteOrder.nativeOrder())
            buffer.put(1.toByte())
            buffer.put(xDivs.size.toByte())
            buffer.put(yDivs.size.toByte())
            buffer.put(colorCount.toByte())
            buffer.putInt(32)
            buffer.putInt(32 + 4 * xDivs.size)
            buffer.putInt(padding.left)
            buffer.putInt(padding.right)
            buffer.putInt(padding.top)
            buffer.putInt(padding.bottom)
            buffer.putInt(32 + 4 * (xDivs.size + yDivs.size))
            xDivs.forEach { buffer.putInt(it) }
            yDivs.forEach { buffer.putInt(it) }
            repeat(colorCount) { buffer.putInt(NO_COLOR) }
            return NinePatchChunk(buffer.array(), padding)
        }

        /**
         * Start/end pairs (end exclusive, in content coordinates) of the black runs along the top
         * or bottom row ([horizontal], row [line]) or the left or right column.
         */
        private fun markers(bitmap: Bitmap, horizontal: Boolean, line: Int): List<Int> {
            val length = if (horizontal) bitmap.width else bitmap.height
            val result = ArrayList<Int>()
            var inRun = false
            for (i in 1 until length - 1) {
                val pixel = if (horizontal) bitmap.getPixel(i, line) else bitmap.getPixel(line, i)
                val black = pixel == Color.BLACK
                if (black != inRun) {
                    result.add(i - 1)
                    inRun = black
                }
            }
            if (inRun) result.add(length - 2)
            return result
        }

        private fun isTransparent(pixel: Int) = Color.alpha(pixel) == 0

        private fun isBorderPixel(pixel: Int) = pixel == Color.BLACK || isTransparent(pixel)
    }
}
