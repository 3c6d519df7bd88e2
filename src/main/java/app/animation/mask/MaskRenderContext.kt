package app.animation.mask

import com.tencent.qgame.animplayer.util.abzjqhgw_2

class MaskRenderContext(val maskAnimPlugin: MaskAnimPlugin) {
  companion object {
  }

  /**
   * Null until initRenderer creates a Program; drawFrame draws nothing while it is null.
   */
  var renderProgram: Program? = null
  val maskMatrix = abzjqhgw_2()
  val contentMatrix = abzjqhgw_2()
}
