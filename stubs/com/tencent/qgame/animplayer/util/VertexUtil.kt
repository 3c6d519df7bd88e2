// Stand-in for VAP (com.tencent.qgame.animplayer.util.VertexUtil), written from the app's calls: a
// rectangle's corners as GL vertex positions (-1..1, y up) of a width x height area, in strip order (top left,
// bottom left, top right, bottom right), written into array.
package com.tencent.qgame.animplayer.util

import com.tencent.qgame.animplayer.PointRect

object VertexUtil {
    fun create(width: Int, height: Int, rect: PointRect, array: FloatArray): FloatArray {
        val left = rect.x.toFloat() / width * 2f - 1f
        val right = (rect.x.toFloat() + rect.width) / width * 2f - 1f
        val top = 1f - rect.y.toFloat() / height * 2f
        val bottom = 1f - (rect.y.toFloat() + rect.height) / height * 2f
        array[0] = left; array[1] = top
        array[2] = left; array[3] = bottom
        array[4] = right; array[5] = top
        array[6] = right; array[7] = bottom
        return array
    }
}
