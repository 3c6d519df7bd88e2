/*
 * Draws a mask bitmap over each animation frame with OpenGL ES 2.0. When the player supports
 * masks, onRenderCreate builds a MaskRenderContext holding a shader Program. Each onRendering call
 * then reads maskConfig from the current config and uploads its bitmap once as a mipmapped 2D
 * texture. It fills texture and vertex coordinates from the source and destination regions and
 * draws one blended quad. The texture id is cached on the FrameBitmapData so later frames reuse
 * it, and onRelease and onDestroy clear the bitmap and regions of the last config seen.
 */
package app.animation.mask

import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLUtils
import android.view.MotionEvent
import com.tencent.qgame.animplayer.AnimPlayer
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.IntSize
import com.tencent.qgame.animplayer.PointRect
import com.tencent.qgame.animplayer.plugin.IAnimPlugin as AnimPlugin
import com.tencent.qgame.animplayer.util.TexCoordsUtil
import com.tencent.qgame.animplayer.util.VertexUtil

class MaskAnimPlugin(val player: AnimPlayer) : AnimPlugin {
  companion object {
  }

  var config: AnimConfig? = null
  var renderContext: MaskRenderContext? = null
  /**
   * Returns 0 without reading the config; mask data is instead taken from the config manager on
   * every frame.
   */
  override fun onConfigCreate(config: AnimConfig): Int {
    return 0
  }

  override fun onRenderCreate() {
    // Without mask support renderContext stays null, and onRendering returns early anyway.
    if (player.supportMaskBoolean) {
      renderContext = MaskRenderContext(maskAnimPlugin = this)
      renderContext?.apply {
        renderProgram = Program(player.maskEdgeBlurBoolean)
        // With depth testing off, the quad is drawn in call order over whatever the frame already
        // holds.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST)
      }
    }
  }

  override fun onRendering(frameIndex: Int) {
    if (!player.supportMaskBoolean) {
      return
    }
    // Keeps the latest config so onRelease and onDestroy can reach its frame data.
    val config = player.configManager.config ?: return
    this.config = config
    renderContext?.let { context ->
      val decoder = context.maskAnimPlugin.player.decoder ?: return
      if (decoder.render == null) {
        return
      }
      val renderManager = decoder.render ?: return
      // The frame is skipped until the decoder's external texture exists (id above 0) and a
      // program is ready.
      if (renderManager.getExternalTexture() <= 0 || context.renderProgram == null) {
        return
      }
      val frameBitmapData = config.maskConfig ?: return
      var textureId = frameBitmapData.textureId
      val bitmap = frameBitmapData.bitmap ?: return
      val dstRegion = frameBitmapData.dstRegion ?: return
      val dst = dstRegion.first ?: return
      val dstSize = dstRegion.second ?: return
      // With no source region the whole frame is used; a 720x1280 config gives PointRect(0, 0,
      // 720, 1280) inside IntSize(720, 1280).
      val src = frameBitmapData.srcRegion?.first ?: PointRect(0, 0, config.width, config.height)
      val srcSize = frameBitmapData.srcRegion?.second
        ?: IntSize(config.width, config.height)
      val program = context.renderProgram ?: return

      GLES20.glUseProgram(program.programId)
      context.maskMatrix.let { matrix ->
        // the helper fills the coordinate array in place
        val coords = matrix.array
        // Builds the mask's texture coordinates from src within srcSize; they feed
        // maskCoordLocation.
        TexCoordsUtil.create(
          srcSize.width, srcSize.height,
          src, coords
        )
        matrix.setArray(coords)
        matrix.setVertexAttribPointer(program.maskCoordLocation)
      }
      // Uploads only when nothing is cached and the bitmap is alive. A recycled bitmap leaves
      // textureId at 0, so the check below stops the draw.
      if (textureId <= 0 && !bitmap.isRecycled) {
        textureId = frameBitmapData.bitmap.let {
          val textures = IntArray(1)
          GLES20.glGenTextures(1, textures, 0)
          // A generated name of 0 means no texture was created, so 0 is returned and nothing is
          // cached.
          if (textures[0] == 0) {
            0
          } else if (it == null) {
            GLES20.glDeleteTextures(1, textures, 0)
            0
          } else {
            if (it.isRecycled) {
              0
            } else {
              GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0])
              // 设置纹理参数
              GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR_MIPMAP_LINEAR
              )
              GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR
              )
              // 上传 Bitmap 到纹理
              GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, it, 0)
              // 自动生成 Mipmaps
              GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D)
              // 解绑纹理
              GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
              // The new name is saved back on the data, so the next frame skips this upload.
              textures[0]
            }
          }
        }
        // 保存纹理 ID
        frameBitmapData.textureId = textureId
      }
      // Also covers failed generation and recycled bitmaps.
      if (textureId <= 0) {
        return
      }
      context.contentMatrix.let { matrix ->
        val coords = matrix.array
        // Builds quad positions for dst within dstSize; they feed contentCoordLocation.
        VertexUtil.create(
          dstSize.width,
          dstSize.height,
          dst,
          coords
        )
        matrix.setArray(coords)
        matrix.setVertexAttribPointer(program.contentCoordLocation)
      }
      // Texture unit 0 matches the sampler uniform set below.
      GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
      // These parameters stay on the texture object, so after the first draw the mipmap
      // minification set at upload is replaced by nearest sampling.
      GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST.toFloat())
      GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
      GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
      GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
      GLES20.glUniform1i(program.samplerLocation, 0)
      GLES20.glEnable(GLES20.GL_BLEND)
      // Colour is src + dst × srcAlpha and alpha is dstAlpha × srcAlpha. With a mask alpha of 0.5
      // over an opaque frame, the result alpha is 0.5.
      GLES20.glBlendFuncSeparate(
        GLES20.GL_ONE, GLES20.GL_SRC_ALPHA,
        GLES20.GL_ZERO, GLES20.GL_SRC_ALPHA
      )
      // Four vertices as a triangle strip form one quad.
      GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
      // Blending is switched off again so later draws in this context start without this blend
      // state.
      GLES20.glDisable(GLES20.GL_BLEND)
    }
  }

  override fun onTouchEvent(event: MotionEvent) {

  }

  /**
   * This drops the bitmap and regions, so onRendering returns early for this data until they are set
   * again.
   */
  override fun onRelease() {
    config?.maskConfig?.let {
      it.bitmap = null
      it.dstRegion = null
      it.srcRegion = null
    }
  }

  /**
   * Clears the same fields as onRelease, leaving the cached textureId in place.
   */
  override fun onDestroy() {
    config?.maskConfig?.let {
      it.bitmap = null
      it.dstRegion = null
      it.srcRegion = null
    }
  }
}
