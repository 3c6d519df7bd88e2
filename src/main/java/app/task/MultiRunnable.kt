package app.task

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * A task posted to a view; [type] picks what it does with [target] and [item].
 */
class MultiRunnable(val target: Any?, val type: Int, val item: Any?, val autoPlay: Boolean) : Runnable {

    override fun run() {
        when (type) {
            // Shows a parsed SVGA animation on its SVGAImageView, and starts it when autoPlay is set.
            8 -> {
                val imageView = target as SVGAImageView
                imageView.setVideoItem(item as SVGAVideoEntity)
                if (autoPlay) {
                    imageView.startAnimation()
                }
            }
        }
    }
}
