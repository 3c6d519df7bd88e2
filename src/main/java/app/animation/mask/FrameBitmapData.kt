package app.animation.mask

import android.graphics.Bitmap
import com.tencent.qgame.animplayer.abneyxcz_2
import com.tencent.qgame.animplayer.abxxcgxq_2

class FrameBitmapData(
  var bitmap: Bitmap? = null,
  var srcRegion: Pair<abxxcgxq_2, abneyxcz_2>? = null,
  var dstRegion: Pair<abxxcgxq_2, abneyxcz_2>? = null,
) {
  var textureId = 0
  /**
   * textureId is left out, so equality and hash depend only on the bitmap and the two regions.
   */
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
    // A null bitmap hashes to 0 through Kotlin's nullable hashCode.
    var code = bitmap.hashCode()
    code = 31 * code + (dstRegion?.hashCode() ?: 0)
    code = 31 * code + (srcRegion?.hashCode() ?: 0)
    return code
  }
}
