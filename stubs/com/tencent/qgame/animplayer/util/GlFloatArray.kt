// Stand-in for VAP (com.tencent.qgame.animplayer.util.GlFloatArray), written from the app's calls: four 2D
// coordinates handed to a GL vertex attribute.
package com.tencent.qgame.animplayer.util

import android.opengl.GLES20
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

class GlFloatArray {
    val array = FloatArray(8)
    private val floatBuffer: FloatBuffer = ByteBuffer.allocateDirect(array.size * 4)
        .order(ByteOrder.nativeOrder()).asFloatBuffer().put(array)

    fun setArray(array: FloatArray): GlFloatArray {
        floatBuffer.position(0)
        floatBuffer.put(array)
        return this
    }

    fun setVertexAttribPointer(attributeLocation: Int) {
        floatBuffer.position(0)
        GLES20.glVertexAttribPointer(attributeLocation, 2, GLES20.GL_FLOAT, false, 0, floatBuffer)
        GLES20.glEnableVertexAttribArray(attributeLocation)
    }
}
