/*
 * Plays an SVGA or GIF emoji in a full-size child view, then swaps in a result image and can clear
 * that image after a delay. playEmoji resets state, preloads the result, and then branches. SVGA
 * emojis get a fixed 3000 ms timer. GIF emojis are loaded through Glide, and their listener plays
 * the GIF once and loads the result when it ends. All delayed work shares one main-looper handler,
 * which clearEmoji and the lifecycle observer empty. Runnables and listeners hold the view only
 * weakly.
 */
package com.lantaren.widgets.emojigame

import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.Target
import app.camerautil.ApmUtils
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.emicaluclator.loancalculations.R
import com.example.common.utils.loadImage
import com.example.common.utils.resolveUrl
import com.example.common.widget.SVGAImageView2
import com.lantaren.utils.loadSvgaFromCache
import java.lang.ref.WeakReference

class SendEmojiGameView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_FLAG
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Hosts the SVGA animation, the GIF and the result image in turn.
     */
    private val svgaView: SVGAImageView2 = SVGAImageView2(context)
    private var emojiData: SendEmojiGameData? = null
    /**
     * Milliseconds the result stays visible, and is reset by every playEmoji call. Null or zero or
     * below keeps the result on screen.
     */
    var resultShowTimeMillis: Int? = null
    /**
     * Every postDelayed goes through this handler, so removeCallbacksAndMessages(null) cancels all
     * pending steps at once.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var lifecycleObserver: LifecycleEventObserver? = null

    init {
        addView(
            svgaView,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )
        lifecycleObserver =
            SendEmojiLifecycleObserver(this)
        // The observer is only registered when the context is a FragmentActivity; otherwise only
        // detaching cleans up.
        if (context is FragmentActivity) {
            context.lifecycle.addObserver(lifecycleObserver!!)
        }
    }

    fun loadResultEmoji() {
        val randomResourceUrl = emojiData?.randomResultResourceUrl

        val url = randomResourceUrl?.resolveUrl()

        svgaView.setTag(R.id.lantaren_svga_loading_url, null)

        svgaView.loadImage(url)

        // The clear timer is only set for a non-empty URL. For example, with resultShowTimeMillis
        // 2000, ClearImageRunnable runs 2000 ms after the result load starts.
        if (!url.isNullOrEmpty()) {
            resultShowTimeMillis?.let {
                if (it > 0) {
                    handler.postDelayed(
                        ClearImageRunnable(this),
                        it.toLong()
                    )
                }
            }
        }
    }

    fun playEmoji(
        data: SendEmojiGameData?,
        showOnlyFinalPicture: Boolean,
        resultShowTimeMillis: Int?
    ) {
        // Clearing first cancels any DelayedShowRunnable or ClearImageRunnable left from a
        // previous emoji, so it cannot act on the new one.
        clearEmoji()

        emojiData = data
        this.resultShowTimeMillis = resultShowTimeMillis

        // 预加载结果图片
        data?.randomResultResourceUrl?.let { imageUrl ->
            if (context !is Activity || (context as Activity).isFinishing || (context as Activity).isDestroyed) {
                // This leaves playEmoji entirely, so with a result URL and no live Activity
                // nothing is played. Without a result URL this check is skipped.
                return
            }
            Glide.with(context)
                .load(imageUrl.resolveUrl())
                .preload()
        }

        if (data != null) {
            // showOnlyFinalPicture skips the animation and shows the result at once.
            if (showOnlyFinalPicture) {
                loadResultEmoji()
            } else {
                // The type is lowercased, so "SVGA" and "svga" both match; any other type leaves
                // the view blank after clearEmoji.
                val emojiType = data.emojiResourceType?.lowercase()
                val isSvgaType = emojiType == "svga"
                val emojiUrl = data.emojiUrl

                if (isSvgaType) {
                    svgaView.loadSvgaFromCache(emojiUrl.resolveUrl())
                    // The result follows after a fixed 3000 ms, whatever the SVGA's own length.
                    handler.postDelayed(DelayedShowRunnable(this), 3000)
                } else if (emojiType == "gif" && context is Activity && !(context as Activity).isFinishing && !(context as Activity).isDestroyed) {
                    Glide.with(context).clear(this)
                    if (!emojiUrl.isNullOrEmpty()) {
                        // An empty GIF URL loads nothing and posts no timer, so no result appears.
                        Glide.with(this)
                            .asGif()
                            .load(emojiUrl.resolveUrl())
                            .listener(
                                GifLoadListener(this)
                            )
                            .into(svgaView)
                    }
                }
            }
        }
    }

    fun clearEmoji() {
        // Drops all pending show and clear runnables before the view is reset.
        handler.removeCallbacksAndMessages(null)
        // 清理表情相关资源
        svgaView.stopAnimation(true)
        svgaView.setImageDrawable(null)

        // The same alive-Activity check guards every Glide.with call in these files.
        if (context is Activity && !(context as Activity).isFinishing && !(context as Activity).isDestroyed) {
            Glide.with(svgaView).clear(svgaView)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterLifecycle()
    }

    /**
     * Observer removal happens at most once because the field is nulled, but clearEmoji runs on
     * every call.
     */
    fun unregisterLifecycle() {
        lifecycleObserver?.let {
            (context as? FragmentActivity)?.lifecycle?.removeObserver(it)
            lifecycleObserver = null
        }
        clearEmoji()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Acts only on ON_DESTROY, emptying the handler and unregistering; svgaView itself is not
     * cleared here. If the view was collected, the observer removes itself on the next event.
     */
    class SendEmojiLifecycleObserver(view: SendEmojiGameView) : LifecycleEventObserver {
        private val viewRef = WeakReference(view)

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            val view = viewRef.get()
            if (view == null) {
                source.lifecycle.removeObserver(this)
                return
            }
            when (event) {
                Lifecycle.Event.ON_DESTROY -> {
                    view.handler.removeCallbacksAndMessages(null)
                    view.lifecycleObserver?.let {
                        source.lifecycle.removeObserver(it)
                        view.lifecycleObserver = null
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Posted for SVGA and for GIFs under 2 frames; it does nothing once the view is collected.
     */
    class DelayedShowRunnable(context: SendEmojiGameView) : Runnable {
        private val viewRef = WeakReference(context)

        override fun run() {
            viewRef.get()?.loadResultEmoji()
        }
    }

    class GifLoadListener(context: SendEmojiGameView) :
        RequestListener<GifDrawable> {
        /**
         * Public because EmojiAnimationEndCallback reaches the view through it.
         */
        val viewRef = WeakReference(context)

        /**
         * Returning false lets Glide handle the failure; no timer is posted, so no result image
         * follows.
         */
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<GifDrawable>,
            isFirstResource: Boolean
        ): Boolean = false

        override fun onResourceReady(
            resource: GifDrawable,
            model: Any,
            target: Target<GifDrawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            val drawable = resource
            val frameCount = drawable.frameCount

            // With fewer than 2 frames nothing is restarted and no end callback is added, so the
            // result is loaded after the same fixed 3000 ms as SVGA.
            if (frameCount < 2) {
                viewRef.get()?.let { it.handler.postDelayed(DelayedShowRunnable(it), 3000) }
                return false // 帧数不足2帧时不处理回调
            }

            // A loop count of 1 makes the GIF stop after one pass so onAnimationEnd fires. A
            // failed restart is only printed, and the callback is still registered.
            drawable.setLoopCount(1)
            try {
                drawable.startFromFirstFrame()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val callback = EmojiAnimationEndCallback(this, drawable, target)
            drawable.registerAnimationCallback(callback)
            // False lets Glide still set the GIF into svgaView.
            return false
        }
    }

    /**
     * Removes the result image by clearing svgaView's Glide request when resultShowTimeMillis
     * elapses.
     */
    class ClearImageRunnable(view: SendEmojiGameView) : Runnable {
        private val viewRef = WeakReference(view)

        override fun run() {
            viewRef.get()?.let { view ->
                if (view.context is Activity && !(view.context as Activity).isFinishing && !(view.context as Activity).isDestroyed) {
                    Glide.with(view).clear(view.svgaView)
                }
            }
        }
    }
}
