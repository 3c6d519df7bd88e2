package svga

import com.emicaluclator.loancalculations.R
import com.example.common.widget.SVGAImageView2
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.lang.ref.WeakReference

/**
 * Parse callback of [SVGAImageView2]: shows the decoded animation, with [dynamicItem] if given,
 * when the view still waits for [url]; a view that moved on to another url is left alone.
 */
class SvgaLoadCallback @JvmOverloads constructor(
    view: SVGAImageView2,
    private val url: String,
    private val dynamicItem: SVGADynamicEntity? = null
) : SVGAParser.ParseCompletion {
    private val viewRef = WeakReference(view)

    override fun onComplete(videoItem: SVGAVideoEntity) {
        val view = viewRef.get() ?: return
        if (view.getTag(R.id.svga_url) != url) return
        view.setImageDrawable(dynamicItem?.let { SVGADrawable(videoItem, it) } ?: SVGADrawable(videoItem))
        if (view.isAttachedToWindow) {
            view.startAnimation()
        }
    }
}
