package app.animation.mask

import com.tencent.qgame.animplayer.util.GlFloatArray

class MaskRenderContext(val maskAnimPlugin: MaskAnimPlugin) {
  companion object {
  }

  /**
   * Null until onRenderCreate creates a Program; onRendering draws nothing while it is null.
   */
  var renderProgram: Program? = null
  val maskMatrix = GlFloatArray()
  val contentMatrix = GlFloatArray()
}
