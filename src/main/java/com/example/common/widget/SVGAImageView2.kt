/*
 * Plays SVGA animations from URLs or assets and loads any other URL as an ordinary image. View
 * tags hold the last SVGA URL and a reusable SVGAParser, and prepareParser compares against them
 * to decide whether a new decode is needed. It returns null when there is nothing to decode.
 * Decoded results go to SvgaLoadCallback. When isRefactoring is set, touch handling consumes whole
 * gestures and lets only a tap within the touch slop reach the base class.
 */
package com.example.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.clearImage
import com.example.common.utils.loadImage
import com.example.common.utils.resolveUrl
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import svga.SvgaLoadCallback
import java.net.URL
import kotlin.math.abs

open class SVGAImageView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : SVGAImageView(context, attrs, defStyleAttr) {
    /**
     * When true, onTouchEvent filters gestures; when false, events go straight to the base class.
     */
    var isRefactoring = false
    private var isTapCandidate = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val downPoint = PointF()

    fun setIsRefactoring(isRefactoring: Boolean) {
        this.isRefactoring = isRefactoring
    }

    fun prepareParser(url: String?): SVGAParser? {
        // A rebind happens if the URL differs from the tagged one, is empty, or no drawable is
        // showing. Passing the same URL with a drawable present only restarts the animation.
        val shouldRebind = getTag(R.id.svga_url) != url || url.isNullOrEmpty() || drawable == null
        if (!shouldRebind) {
            if (isAttachedToWindow) {
                startAnimation()
            }
            return null
        }
        // Stops the current animation and clears it before any new decode.
        stopAnimation(true)
        if (url.isNullOrEmpty()) {
            return null
        }
        // The parser is stored on the view so later loads reuse it instead of creating a new one
        // each time.
        val parser = getTag(R.id.svga_parser) as? SVGAParser ?: SVGAParser(BaseApplication.mContext)
        setTag(R.id.svga_parser, parser)
        // The URL is tagged before decoding finishes, but a repeat call still rebinds while the
        // drawable is null.
        setTag(R.id.svga_url, url)
        return parser
    }

    /** Records url as the loaded SVGA; null makes the next load of any url rebind. */
    fun setUrl(url: String?) {
        setTag(R.id.svga_url, url)
    }

    fun loadUrl(url: String?) {
        // The extension check ignores case, so "a.SVGA" also takes the SVGA path.
        if (!url.isNullOrEmpty() && url.endsWith(".svga", ignoreCase = true)) {
            clearImage()
            val svgaUrl = url.resolveUrl()
            // Null means the same SVGA is already showing, so nothing is decoded.
            val parser = prepareParser(svgaUrl) ?: return
            parser.decodeFromURL(
                URL(svgaUrl),
                SvgaLoadCallback(this, svgaUrl)
            )
        } else {
            // Clearing the tag makes a later SVGA load of any URL rebind.
            setTag(R.id.svga_url, null)
            stopAnimation(true)
            setImageDrawable(null)
            loadImage(url)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The SVGA drawable survives detaching, so its animation is restarted when the view is
        // attached again.
        if (drawable is SVGADrawable) {
            startAnimation()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!isRefactoring) {
            return super.onTouchEvent(event)
        }

        val action = event?.actionMasked
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // Consuming DOWN makes the view receive the rest of the gesture.
                isTapCandidate = true
                downPoint.set(event!!.x, event.y)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (isTapCandidate) {
                    val dx = abs(event!!.x - downPoint.x)
                    val dy = abs(event.y - downPoint.y)
                    // Moving past the slop on either axis cancels the tap; with a slop of 8px, a
                    // dx of 10 cancels it.
                    if (dx > touchSlop || dy > touchSlop) {
                        isTapCandidate = false
                    }
                }
                return true
            }

            MotionEvent.ACTION_UP -> {
                return if (isTapCandidate) {
                    // The base class receives this UP event relabelled as ACTION_DOWN.
                    event?.action = MotionEvent.ACTION_DOWN
                    super.onTouchEvent(event)
                } else {
                    // A drag is consumed without reaching the base class.
                    true
                }
            }

            else -> return super.onTouchEvent(event)
        }
    }

    companion object {

        /**
         * The url is an asset name and is decoded from the app's assets, not fetched over the
         * network.
         */
        fun SVGAImageView2.playSvga(url: String?) {
            val parser = prepareParser(url) ?: return
            if (url.isNullOrEmpty()) {
                return
            }
            parser.decodeFromAssets(url, SvgaLoadCallback(this, url, null))
        }

        /** The same as [view].playSvga([url]), for callers that pass the view. */
        @JvmName("playSvgaOn")
        fun playSvga(view: SVGAImageView2, url: String?) = view.playSvga(url)
    }
}
