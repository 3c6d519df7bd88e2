package com.tencent.qgame.animplayer.util

import android.opengl.GLES20
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * gl 顶点坐标缓存
 */
class GlVertexBuffer {

    /**
     * Eight floats hold four xy vertices, the same layout computeNormalizedCoords fills.
     */
    @JvmField
    val vertices: FloatArray = FloatArray(8)
    @JvmField
    val vertexBuffer: FloatBuffer =
        ByteBuffer.allocateDirect(vertices.size * 4) // 4 字节每个 float
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .put(vertices)

    /**
     * bindToAttribute 绑定 gl program layout 坐标组
     */
    fun bindToAttribute(aPosition: Int) {
        // Rewind so GL reads from the first vertex.
        vertexBuffer.position(0)
        GLES20.glVertexAttribPointer(aPosition, 2,  // aPosition 包含两个 float 量 (xy)
            GLES20.GL_FLOAT,
            false,
            0,
            vertexBuffer)
        GLES20.glEnableVertexAttribArray(aPosition)
    }

    /**
     * setVertices 设置顶点坐标缓存 OpenGL的坐标系统是三维空间的，即使你只需要二维的坐标（x, y），通常也会使用四维的表示方式（x, y, z, w），其中 w 通常设置为 1.0。这里只有两维 xy
     */
    fun setVertices(array: FloatArray) {
        // Overwrites from index 0. More than 8 floats overflow the buffer, while fewer leave older
        // trailing values in place.
        vertexBuffer.position(0)
        vertexBuffer.put(array)
    }

}
