package app.callbacks

import anim.AnimListener
import com.example.common.widget.playresource.PlayMp4SvgaResourceView
import com.tencent.qgame.animplayer.AnimConfig

// DispatchTask2.kt — posted callbacks that carry two arguments
class DispatchTask2(val receiver: Any, val taskId: Int, val first: Any?, val second: Any?) : Runnable {
    /**
     * One Runnable whose work is picked by taskId; receiver, first and second are cast to the
     * types each case expects.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (taskId) {
            // A seamless clip was destroyed: reported only while its state is still the pending one.
            17 -> {
                val view = receiver as PlayMp4SvgaResourceView
                if (view.pendingState === first as PlayMp4SvgaResourceView.PlayState) {
                    (second as AnimListener?)?.onVideoDestroy()
                }
            }

            // A frame of a pending clip was drawn: try to make it the active one.
            18 -> {
                PlayMp4SvgaResourceView.applyPendingState(
                    second as ((Int, AnimConfig) -> Unit)?,
                    first as PlayMp4SvgaResourceView.PlayState,
                    receiver as PlayMp4SvgaResourceView
                )
            }
        }
    }
}
