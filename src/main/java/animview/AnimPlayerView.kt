/*
 * A TextureView that, while its attached player is running, hands each non-null touch event to
 * every touch listener in the player's plugin manager before normal dispatch.
 */
package animview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.TextureView
import com.tencent.qgame.animplayer.AnimPlayer

class AnimPlayerView : TextureView {

    var player: AnimPlayer? = null

    @JvmOverloads
    public constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (player?.isRunning == true && ev != null) {
            player?.pluginManager?.run {
                touchListeners.forEach {
                    it.onTouchEvent(ev)
                }
            }
            // Listeners only observe the event, and their results are ignored; the return value
            // comes from normal view dispatch in both branches.
            super.dispatchTouchEvent(ev)
        } else {
            super.dispatchTouchEvent(ev)
        }
    }
}
