/*
 * Holds a mask bitmap, optional source and destination regions, and the GL texture id made from
 * that bitmap. Equality and hashing use the bitmap and both regions but ignore textureId, so two
 * entries with the same content match whether or not either has been uploaded.
 */
package app.animation.mask

import android.graphics.Bitmap
import com.tencent.qgame.animplayer.IntSize
import com.tencent.qgame.animplayer.PointRect

class FrameBitmapData(
  var bitmap: Bitmap? = null,
  var srcRegion: Pair<PointRect, IntSize>? = null,
  var dstRegion: Pair<PointRect, IntSize>? = null,
) {
  /**
   * Zero means no texture yet; MaskAnimPlugin.onRendering uploads the bitmap and stores the new id
   * here.
   */
  var textureId = 0
  override fun equals(other: Any?): Boolean {
    if (other is FrameBitmapData) {
      if (this.bitmap == other.bitmap &&
        this.dstRegion?.first == other.dstRegion?.first &&
        this.dstRegion?.second == other.dstRegion?.second &&
        this.srcRegion?.first == other.srcRegion?.first &&
        this.srcRegion?.second == other.srcRegion?.second
      ) {
        return true
      }
    }
    return false
  }

  override fun hashCode(): Int {
    var code = bitmap.hashCode()
    code = 31 * code + (dstRegion?.hashCode() ?: 0)
    code = 31 * code + (srcRegion?.hashCode() ?: 0)
    return code
  }
}
