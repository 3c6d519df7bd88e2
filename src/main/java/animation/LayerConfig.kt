/*
 * Holds one drawing layer's positions, bitmap, paint and level, plus fixed per-level offsets.
 */
package animation

import android.graphics.Bitmap
import android.graphics.Paint

class LayerConfig(
  val locationList: Array<IntArray>,
  val bitmap: Bitmap,
  val paint: Paint,
  val level:Int
){
  // 每层的偏移量，逐层向负方向递增
  val offsets = arrayOf(0, -10, -20, -30)
}
