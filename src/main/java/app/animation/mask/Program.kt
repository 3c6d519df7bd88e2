package app.animation.mask

import android.opengl.GLES20

/**
 * The mask's GL program: draws the mask bitmap (sampler) over the content positions with the mask's
 * texture coordinates; only its alpha is written, which the plugin's blending multiplies into the
 * frame. With edgeBlur the alpha is averaged with four neighbouring texels.
 */
class Program(edgeBlur: Boolean) {
  val programId: Int = GLES20.glCreateProgram()
  val contentCoordLocation: Int
  val maskCoordLocation: Int
  val samplerLocation: Int

  init {
    GLES20.glAttachShader(programId, compile(GLES20.GL_VERTEX_SHADER, VERTEX))
    GLES20.glAttachShader(programId, compile(GLES20.GL_FRAGMENT_SHADER, if (edgeBlur) FRAGMENT_BLUR else FRAGMENT))
    GLES20.glLinkProgram(programId)
    contentCoordLocation = GLES20.glGetAttribLocation(programId, "aPosition")
    maskCoordLocation = GLES20.glGetAttribLocation(programId, "aMaskCoord")
    samplerLocation = GLES20.glGetUniformLocation(programId, "uMask")
  }

  private fun compile(type: Int, source: String): Int {
    val shader = GLES20.glCreateShader(type)
    GLES20.glShaderSource(shader, source)
    GLES20.glCompileShader(shader)
    return shader
  }

  private companion object {
    const val VERTEX = "attribute vec4 aPosition; attribute vec2 aMaskCoord; varying vec2 vMaskCoord;" +
      " void main() { gl_Position = aPosition; vMaskCoord = aMaskCoord; }"
    const val FRAGMENT = "precision mediump float; uniform sampler2D uMask; varying vec2 vMaskCoord;" +
      " void main() { gl_FragColor = vec4(0.0, 0.0, 0.0, texture2D(uMask, vMaskCoord).a); }"
    const val FRAGMENT_BLUR = "precision mediump float; uniform sampler2D uMask; varying vec2 vMaskCoord;" +
      " void main() { vec2 d = vec2(0.004, 0.004); float a = texture2D(uMask, vMaskCoord).a" +
      " + texture2D(uMask, vMaskCoord + vec2(d.x, 0.0)).a + texture2D(uMask, vMaskCoord - vec2(d.x, 0.0)).a" +
      " + texture2D(uMask, vMaskCoord + vec2(0.0, d.y)).a + texture2D(uMask, vMaskCoord - vec2(0.0, d.y)).a;" +
      " gl_FragColor = vec4(0.0, 0.0, 0.0, a / 5.0); }"
  }
}
