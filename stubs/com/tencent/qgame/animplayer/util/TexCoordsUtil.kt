// Stand-in for VAP (com.tencent.qgame.animplayer.util.TexCoordsUtil), written from the app's calls: a
// rectangle's corners as texture coordinates (0..1) of a width x height area, in strip order (top left, bottom
// left, top right, bottom right), written into array.
package com.tencent.qgame.animplayer.util

import com.tencent.qgame.animplayer.PointRect

object TexCoordsUtil {
    fun create(width: Int, height: Int, rect: PointRect, array: FloatArray): FloatArray {
        val left = rect.x.toFloat() / width
        val right = (rect.x.toFloat() + rect.width) / width
        val top = rect.y.toFloat() / height
        val bottom = (rect.y.toFloat() + rect.height) / height
        array[0] = left; array[1] = top
        array[2] = left; array[3] = bottom
        array[4] = right; array[5] = top
        array[6] = right; array[7] = bottom
        return array
    }
}
