package com.example.common.widget.svga

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import anim.AnimListener
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.resolveUrl
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import java.lang.ref.WeakReference
import java.net.URL
import java.util.LinkedList

/**
 * 允许一个一个依次播放的SvgaImageView
 */
class PlayOneByOneSvgaImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : SVGAImageView(context, attrs, defStyleAttr) {

    val loader = SVGAParser(BaseApplication.mContext)

    val urlQueue = LinkedList<String>()

    var currentUrl: String? = null

    var downloading = false

    var clearAfterFinished = true

    var animListener: AnimListener? = null

    /** True while an SVGA from the assets is being decoded, before it starts. */
    var assetLoading = false

    /** Busy while loading or animating, so a queue does not start the next item over it. */
    val playing: Boolean
        get() = isAnimating || downloading || assetLoading

    /** Animating now; [busy] covers a download or asset decode still under way. */
    val isPlaying: Boolean
        get() = isAnimating

    val busy: Boolean
        get() = downloading || assetLoading

    init {
        loops = 1
        callback = object : SVGACallback {
            override fun onStep(frame: Int) {
            }

            override fun onFinished() {
                // When clearAfterFinished is false, bitmaps are kept and the queue does not
                // advance, but animListener still gets onFinish.
                if (clearAfterFinished) {
                    recycleBitmaps()
                    playNext()
                }
                animListener?.onFinish()
            }

            override fun onRepeat() {
            }
        }
    }

    /**
     * Bitmaps are collected before stopAnimation() and recycled only after it. Nothing is recycled
     * unless the drawable is an SVGADrawable.
     */
    fun recycleBitmaps() {
        val bitmaps = (drawable as? SVGADrawable)?.let {
            collectImageBitmaps(it.videoItem)
        }
        stopAnimation()
        bitmaps?.forEach { bmp ->
            bmp.recycle()
        }
    }

    /**
     * Drops the queued URLs and marks any load still running as stale, then stops and recycles
     * the current bitmaps.
     */
    fun release() {
        urlQueue.clear()
        currentUrl = null
        recycleBitmaps()
    }

    /** Stops and recycles everything, queued URLs included. */
    fun releaseAll() = release()

    /** Stops the animation; clear also drops the last frame. */
    fun stopPlayback(clear: Boolean) = stopAnimation(clear)

    /**
     * Does nothing on an empty queue. currentUrl is set first so results for older URLs count as
     * stale. URL() throws on a malformed string.
     */
    fun playNext() {
        if (urlQueue.isNotEmpty()) {
            val url = urlQueue.pop()
            currentUrl = url
            downloading = true
            loader.decodeFromURL(URL(url), SvgaLoadCallback(this, url))
        }
    }

    /**
     * Drops any queued URLs, so only the newest path is kept.
     */
    fun play(path: String) {
        val resolvedUrl =
            path.resolveUrl()
        urlQueue.clear()
        urlQueue.add(resolvedUrl)
        playNext()
    }

    class SvgaLoadCallback(svgaImageView: PlayOneByOneSvgaImageView, val loadingUrl: String, val placeholder: SVGADynamicEntity? = null) :
        SVGAParser.ParseCompletion {
        /**
         * Held weakly so a pending load does not keep the view alive; results after collection are
         * ignored.
         */
        val viewRef = WeakReference(svgaImageView)

        override fun onComplete(entity: SVGAVideoEntity) {
            val view = viewRef.get() ?: return
            view.downloading = false
            view.assetLoading = false
            // A result for a URL that is no longer current has its bitmaps recycled, and the next
            // queued URL is loaded.
            if (view.currentUrl == loadingUrl) {
                view.setImageDrawable(
                    placeholder?.let { SVGADrawable(entity, it) } ?: SVGADrawable(
                        entity
                    )
                )
                view.startAnimation()
                view.animListener?.apply {
                    view.animListener?.onStart()
                    return@onComplete
                }
            } else {
                // cancel
                val bitmaps = collectImageBitmaps(entity)
                entity.clear()
                bitmaps?.forEach { bmp ->
                    bmp.recycle()
                }
                view.playNext()
            }
        }

        override fun onError() {
            val view = viewRef.get() ?: return
            view.downloading = false
            view.assetLoading = false
            view.animListener?.onError()
            view.playNext()
        }
    }

    companion object {
        /**
         * 用java反射拿私有变量
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun collectImageBitmaps(entity: SVGAVideoEntity): List<Bitmap>? {
            /*读取 SVGAVideoEntity 中的 Bitmap*/
            var imageMap: HashMap<String, Bitmap>? = null
            // Reads the private imageMap field by reflection. Returns null if the field is
            // missing, is not a HashMap, or cannot be read, so callers recycle nothing.
            return try {
                val imageMapField =
                    entity.javaClass.getDeclaredField("imageMap")
                imageMapField.isAccessible = true
                val imageMapFieldValue = imageMapField.get(entity)
                if (imageMapFieldValue is HashMap<*, *>) {
                    imageMap = imageMapFieldValue as HashMap<String, Bitmap>?
                }
                imageMap?.values?.toList()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

}
