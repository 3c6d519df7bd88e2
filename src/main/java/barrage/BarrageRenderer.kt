/*
 * Draws each barrage item over a drawable background sized to the item's painted area, and leaves
 * measuring to the parent drawer.
 */
package barrage

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import androidx.core.content.ContextCompat
import master.flame.danmaku.danmaku.model.BaseDanmaku as Danmaku
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer as DanmakuDrawer

class BarrageRenderer : DanmakuDrawer() {
    var paint = Paint()
    override fun measure(
        danmaku: Danmaku,
        textPaint: TextPaint?,
        fromWorkerThread: Boolean
    ) {
        super.measure(danmaku, textPaint, fromWorkerThread)
    }
    override fun drawBackground(
        danmaku: Danmaku,
        canvas: Canvas,
        left: Float,
        top: Float
    ) {
        // The bounds span the paint width and height from the given corner, each truncated to an
        // int; e.g. left 10.7 with width 50 gives 10 to 60.
        val bounds = Rect(
            left.toInt(),
            top.toInt(),
            (left + danmaku.paintWidth).toInt(),
            (top + danmaku.paintHeight).toInt()
        )
        //背景
        val drawable: Drawable? = ContextCompat.getDrawable(BaseApplication.mContext, R.drawable.bg_voice_room_item_barrage)
        drawable?.bounds = bounds
        drawable?.draw(canvas)
    }


}
